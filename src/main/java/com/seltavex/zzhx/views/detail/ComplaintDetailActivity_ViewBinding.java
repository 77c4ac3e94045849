/*
 * Binds ComplaintDetailActivity's views, including the reply input, and routes debounced status
 * button clicks to onClick. unbind nulls the fields, detaches the listener, then unbinds the base.
 */
package com.seltavex.zzhx.views.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseTitleActivity_ViewBinding;
import com.seltavex.zzhx.widget.CircleImageView;

public class ComplaintDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Typed reference of its own, apart from the base binding's, for clearing this activity's fields
   * in unbind.
   */
  private ComplaintDetailActivity target;

  /**
   * Status button view, the only one given a listener here, kept so unbind can detach it.
   */
  private View view2131230768;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(final ComplaintDetailActivity target, View source) {
    // Superclass binding comes first, as Java requires, then this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Any id missing from the layout or bound to another view type throws IllegalStateException
    // naming the field.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'tvRoomId'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // Found as a plain View so the same instance is cast into btnStatus and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_status, "field 'btnStatus' and method 'onClick'");
    target.btnStatus = Utils.castView(view, R.id.btn_status, "field 'btnStatus'", Button.class);
    view2131230768 = view;
    // Debounced: clicks are dropped until the main thread runs the re-enable step posted after a
    // click, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvSlTime = Utils.findRequiredViewAsType(source, R.id.tv_sl_time, "field 'tvSlTime'", TextView.class);
    target.tvClTime = Utils.findRequiredViewAsType(source, R.id.tv_cl_time, "field 'tvClTime'", TextView.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.rlCl = Utils.findRequiredViewAsType(source, R.id.rl_cl, "field 'rlCl'", RelativeLayout.class);
    target.edReply = Utils.findRequiredViewAsType(source, R.id.ed_reply, "field 'edReply'", EditText.class);
  }

  @Override
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second unbind throws here, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvRoomId = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvOrderStatus = null;
    target.tvTag = null;
    target.tvDescribe = null;
    target.btnStatus = null;
    target.tvSlTime = null;
    target.tvClTime = null;
    target.llProcess = null;
    target.rlCl = null;
    target.edReply = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    view2131230768.setOnClickListener(null);
    view2131230768 = null;

    // Base fields are released last, after this class's own.
    super.unbind();
  }
}
