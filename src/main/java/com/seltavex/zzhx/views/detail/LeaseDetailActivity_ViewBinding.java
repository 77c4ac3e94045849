/*
 * Binds LeaseDetailActivity's views and routes debounced clicks on the status button to onClick
 * and on the notice button to noticeClick. unbind nulls the fields, detaches both listeners, then
 * unbinds the base.
 */
package com.seltavex.zzhx.views.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;
import com.seltavex.zzhx.widget.CircleImageView;

public class LeaseDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * This activity's own typed reference, separate from the base binding's, used by unbind.
   */
  private LeaseDetailActivity target;

  /**
   * Status button view, kept so unbind can detach its listener.
   */
  private View view2131230768;

  /**
   * Notice button view, the second listener holder, cleared the same way.
   */
  private View view2131230764;

  @UiThread
  public LeaseDetailActivity_ViewBinding(LeaseDetailActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaseDetailActivity_ViewBinding(final LeaseDetailActivity target, View source) {
    // The superclass constructor binds first, as Java requires.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has a different type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvLease = Utils.findRequiredViewAsType(source, R.id.tv_lease, "field 'tvLease'", TextView.class);
    target.tvLeaseTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_time, "field 'tvLeaseTime'", TextView.class);
    target.tvSlTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvSlTime'", TextView.class);
    target.tvClTime = Utils.findRequiredViewAsType(source, R.id.tv_cl_time, "field 'tvClTime'", TextView.class);
    // Looked up as a plain View so one instance is both cast into btnStatus and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_status, "field 'btnStatus'", Button.class);
    view2131230768 = view;
    // Debounced: after a click, further clicks are ignored until the main thread runs the posted
    // re-enable step, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Neither handler takes the clicked view; each button has its own method.
        target.onClick();
      }
    });
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.rlCl = Utils.findRequiredViewAsType(source, R.id.rl_cl, "field 'rlCl'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Same pattern as the status button, wired to noticeClick instead.
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'noticeClick'");
    target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", Button.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noticeClick();
      }
    });
    // None of these lookups depends on another, so their order does not matter.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaseDetailActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvRoomId = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvOrderStatus = null;
    target.tvLease = null;
    target.tvLeaseTime = null;
    target.tvSlTime = null;
    target.tvClTime = null;
    target.btnStatus = null;
    target.llProcess = null;
    target.rlCl = null;
    target.tvPrice = null;
    target.btnNotice = null;
    target.tvTip = null;

    // Both listeners are removed so their anonymous classes no longer reach the activity through
    // the views.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;

    // Base unbind runs last, after every field of this class is cleared.
    super.unbind();
  }
}
