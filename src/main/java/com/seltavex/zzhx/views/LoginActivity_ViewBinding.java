/*
 * Binds LoginActivity's inputs and buttons and routes debounced clicks on both buttons to
 * onViewClicked with the clicked view. unbind nulls the fields and detaches the listeners.
 */
package com.seltavex.zzhx.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Send-code button view, kept only so unbind can clear its listener; the field below holds the
   * login button the same way.
   */
  private View view2131230767;

  private View view2131230763;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the activity's decor view, so setContentView must run before binding or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Missing or wrongly typed views throw IllegalStateException here, naming the field.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view2131230767 = view;
    // Debounced: after a click, further clicks are dropped until the main thread runs the
    // re-enable step it posts, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which receives the clicked view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, since target is nulled below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUser = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnSendCode = null;
    target.btnLogin = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
  }
}
