/*
 * Binds PersonFragment's views in its root view and routes debounced clicks on logout and the bind
 * room row to onClick with the clicked view. unbind nulls the fields and detaches the listeners.
 */
package com.seltavex.zzhx.views.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.widget.CircleImageView;
import com.seltavex.zzhx.widget.SwitchButton;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; nulled in unbind to mark the binding cleared.
   */
  private PersonFragment target;

  /**
   * Logout row view; it has no field on the fragment, so this is the only reference unbind can use
   * to detach the listener.
   */
  private View view2131230880;

  /**
   * Bind-room row view, held for the same reason.
   */
  private View view2131230852;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.btnWork = Utils.findRequiredViewAsType(source, R.id.btn_work, "field 'btnWork'", SwitchButton.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // Only the listener is wired here; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131230880 = view;
    // Debounced: a click is ignored until the main thread runs the re-enable step posted by the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call onClick with the clicked view, so one handler serves them.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_room, "method 'onClick'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.btnWork = null;
    target.tvVersionCode = null;
    target.mRefreshLayout = null;
    target.gridview = null;

    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
  }
}
