/*
 * Binds CleanDetailActivity's annotated views, including the cleaning time text, and forwards
 * status button clicks to onClick. Each required lookup fails with the quoted field name if the id
 * is absent or the view has another type. The button is kept in a field so unbind can detach its
 * listener, and unbind nulls everything it set.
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

public class CleanDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value makes a repeated unbind throw.
   */
  private CleanDetailActivity target;

  /**
   * Kept only so that unbind can detach the button's click listener.
   */
  private View view2131230768;

  /**
   * Binds against the window's decor view, covering every view in the activity.
   */
  @UiThread
  public CleanDetailActivity_ViewBinding(CleanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanDetailActivity_ViewBinding(final CleanDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.tvSlTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvSlTime'", TextView.class);
    target.rlCl = Utils.findRequiredViewAsType(source, R.id.rl_cl, "field 'rlCl'", RelativeLayout.class);
    target.tvClTime = Utils.findRequiredViewAsType(source, R.id.tv_cl_time, "field 'tvClTime'", TextView.class);
    // A single lookup supplies both the btnStatus field and the click target for onClick.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_status, "field 'btnStatus'", Button.class);
    view2131230768 = view;
    // The debouncing listener ignores clicks that follow each other too closely, preventing
    // duplicate modifyOrder requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
  }

  /**
   * Clears target before anything else so that a second call fails fast, then releases every view
   * reference before the base class unbinds.
   */
  @Override
  public void unbind() {
    CleanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomId = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvOrderStatus = null;
    target.tvCleanTime = null;
    target.tvAttr = null;
    target.llProcess = null;
    target.tvSlTime = null;
    target.rlCl = null;
    target.tvClTime = null;
    target.btnStatus = null;
    target.imgHead = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;

    super.unbind();
  }
}
