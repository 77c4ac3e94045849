/*
 * Binds UpdateAPKDialog's views in the dialog window's decor view. Both OK buttons go to
 * onClickOk and cancel to onClickCancel; unbind nulls the fields and detaches the listeners.
 */
package com.seltavex.zzhx.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;

public class UpdateAPKDialog_ViewBinding implements Unbinder {
  private UpdateAPKDialog target;

  /**
   * Holds the cancel button view; with the two fields below, it lets unbind detach the listeners
   * from the same instances that received them.
   */
  private View view2131230762;

  private View view2131230765;

  private View view2131230766;

  @UiThread
  public UpdateAPKDialog_ViewBinding(UpdateAPKDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's layout must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAPKDialog_ViewBinding(final UpdateAPKDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view is of another type, so layout mismatches show up here.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // Looked up once as a plain View so the same instance fills btnCancel and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both OK buttons pass the clicked view to onClickOk, so the handler receives which of
        // them was pressed.
        target.onClickOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok_1, "field 'btnOk1' and method 'onClickOk'");
    target.btnOk1 = Utils.castView(view, R.id.btn_ok_1, "field 'btnOk1'", Button.class);
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAPKDialog target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvInfo = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.btnOk1 = null;
    target.llBtn = null;

    // Clearing the listeners releases the anonymous classes that capture the dialog.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
