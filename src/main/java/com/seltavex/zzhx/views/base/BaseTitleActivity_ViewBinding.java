/*
 * Wires the return view of a BaseTitleActivity to onClickReturn through a debouncing click
 * listener and undoes that on unbind.
 */
package com.seltavex.zzhx.views.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View view2131230898;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_return is absent from the source, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onClickReturn'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
