/*
 * Binds BillDetailActivity's annotated view fields to views in the layout and routes clicks on the
 * status button to its onClick. Each lookup uses a required-view call, which fails when an id is
 * missing or the view has the wrong type; the quoted strings name the field for that failure
 * message. The status button is also kept in a field so unbind can detach its listener. unbind
 * then reverses every assignment.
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

public class BillDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared.
   */
  private BillDetailActivity target;

  /**
   * Holds the status button view so that unbind can remove the click listener set in the
   * constructor.
   */
  private View view2131230768;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    // The base binding runs first so that BaseTitleActivity's own fields are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvBillCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvBillCount'", TextView.class);
    target.tvBillTitle = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'tvBillTitle'", TextView.class);
    target.tvBillNumber = Utils.findRequiredViewAsType(source, R.id.tv_bill_number, "field 'tvBillNumber'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.tvSlTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvSlTime'", TextView.class);
    target.rlCl = Utils.findRequiredViewAsType(source, R.id.rl_cl, "field 'rlCl'", RelativeLayout.class);
    target.tvClTime = Utils.findRequiredViewAsType(source, R.id.tv_cl_time, "field 'tvClTime'", TextView.class);
    // The button is looked up once as a plain View, because the same view serves both the
    // btnStatus field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_status, "field 'btnStatus'", Button.class);
    view2131230768 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not fire two operate calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
  }

  /**
   * Clears target first so that a second unbind throws IllegalStateException. It then nulls each
   * field so the activity holds no views after unbinding, and finally lets the base class unbind
   * its own fields.
   */
  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomId = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvOrderStatus = null;
    target.tvBillType = null;
    target.tvBillCount = null;
    target.tvBillTitle = null;
    target.tvBillNumber = null;
    target.tvAttr = null;
    target.llProcess = null;
    target.tvSlTime = null;
    target.rlCl = null;
    target.tvClTime = null;
    target.btnStatus = null;
    target.imgHead = null;

    // Removing the listener breaks the link from the button back to the activity's onClick.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;

    super.unbind();
  }
}
