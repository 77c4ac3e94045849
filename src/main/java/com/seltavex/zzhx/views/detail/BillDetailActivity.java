/*
 * Shows one invoice-request order and lets staff move it from pending to in progress to completed.
 * onCreate reads the order type, order id and customer id from the launching intent. loadData then
 * fetches OrderDetailData through DataManager, and renderUI fills the views from it. renderUI also
 * stores in orderStatus the status that the single action button should request next. A click
 * passes that value to operate. On success, operate reloads the detail and posts
 * AccountEstateChangeEvent on RxBus.
 */
package com.seltavex.zzhx.views.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.LifeCycle;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.RxBus;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.OrderDetailData;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.tools.HelpTools;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.CircleImageView;

import io.reactivex.annotations.NonNull;

/**
 * 开发票订单详情
 */

public class BillDetailActivity extends BaseTitleActivity {

    private final String TAG = BillDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_bill_count)
    TextView tvBillCount;
    @BindView(R.id.tv_bill_title)
    TextView tvBillTitle;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.tv_attr)
    TextView tvAttr;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.tv_sl_time)
    TextView tvSlTime;
    @BindView(R.id.rl_cl)
    RelativeLayout rlCl;
    @BindView(R.id.tv_cl_time)
    TextView tvClTime;
    @BindView(R.id.btn_status)
    Button btnStatus;

    /**
     * Defaults to 0 when the intent has no "orderType" extra. It is sent unchanged to both
     * getOrderDetail and modifyOrder.
     */
    private int type = 0;
    /**
     * Both ids stay null if the launching intent omits them, and they are passed as-is to the
     * server calls.
     */
    private String orderId;
    private String customerId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before loadData below, because the request is built from these
        // fields.
        type = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        customerId = getIntent().getStringExtra("customerId");
        setReturn();
        setTitleText("开发票订单详情");
        loadData();
    }

    /**
     * Runs from onCreate and again after every successful operate call, so the screen is always
     * redrawn from the server's current copy of the order.
     */
    public void loadData() {
        MyLog.i(TAG, "订单id：" + orderId);
        // The request shows a progress dialog through requestWithDlg and is tied to the DESTROY
        // lifecycle through bindLife. The result reaches renderUI only through onNext.
        DataManager.get()
                .getOrderDetail(UserManager.get().getBisUserId(), orderId, type, customerId)
                .compose(UIFunctions.requestWithDlg(mActivity))
                .compose(bindLife(LifeCycle.DESTROY))
                .subscribe(new MyObserver<OrderDetailData>(mActivity) {
                    @Override
                    public void onNext(@NonNull OrderDetailData data) {
                        super.onNext(data);
                        renderUI(data);
                    }

                    // Only delegates to MyObserver. Unlike operate, a failed load adds no toast of
                    // its own and leaves the views as they were.
                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                    }
                });
    }

    /**
     * Overwrites every bound view from the response and sets orderStatus for the next button
     * press. The order of the switch branches matters only in that each branch sets its own button
     * state.
     */
    private void renderUI(OrderDetailData data) {
        Picasso.with(mContext)
                .load(data.customerImg)
                .placeholder(R.drawable.icon_draw_bill)
                .into(imgHead);

        tvRoomId.setText(data.roomTypeCode + "房间");
        tvUsername.setText("来自：" + data.customerName);
        tvPhone.setText(data.createTime);

        // A null or empty attr is shown as "无" rather than a blank line.
        String attr = data.attr;
        if(TextUtils.isEmpty(attr)){
            attr = "无";
        }
        tvAttr.setText(attr);

        // invoiceType may hold either a label or a numeric code. Non-numeric text is shown as it
        // is. A numeric value of 0 shows the ordinary VAT invoice label, and any other number, for
        // example "1" or "2", shows the special VAT invoice label.
        if(!HelpTools.isNum(data.invoiceType)){
            tvBillType.setText(data.invoiceType);
        }else{
            int flag = Integer.valueOf(data.invoiceType);
            if(flag==0){
                tvBillType.setText("增值税普通发票");
            }else{
                tvBillType.setText("增值税专用发票");
            }
        }
        tvBillCount.setText(data.invoiceCount);
        tvBillTitle.setText(data.invoiceTitle);
        tvBillNumber.setText(data.invoiceNum);
        // Maps the server status onto text, colour, button and progress rows. A status outside 0
        // to 2 leaves all of these and orderStatus unchanged from the previous render.
        switch (data.orderStatus) {
            // Pending: the progress block is hidden, and the button asks to accept the order by
            // requesting status 1.
            case 0:
                tvOrderStatus.setText("待处理");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                btnStatus.setText("立即接单");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.GONE);
                orderStatus = 1;
                break;
            // In progress: the accept time is shown, and the button requests status 2 to finish
            // the invoice.
            case 1:
                tvOrderStatus.setText("处理中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_0d92d4));
                btnStatus.setText("完成开票");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                orderStatus = 2;
                break;
            // Completed: the button is hidden, so the 0 stored in orderStatus cannot be sent by a
            // click. Both the accept and the finish times are shown. rlCl is made visible only
            // here and is never hidden again by this code.
            case 2:
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.tv_color_gray));
                btnStatus.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                rlCl.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                tvClTime.setText(data.updateTime);
                orderStatus = 0;
                break;
        }
    }

    /**
     * Starts at 1, so a click that lands before any detail has rendered requests the accept step.
     */
    private int orderStatus = 1; // 更新订单状态
    @OnClick({R.id.btn_status})
    void onClick() { // 处理订单
        operate(orderStatus);
    }

    /**
     * Sends the new status for this order, which is built from the same orderId and type used by
     * loadData.
     */
    void operate(int status){
        DataManager.get().modifyOrder(orderId, UserManager.get().getBisUserId(),type,status)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity){
                    // Success toasts, re-fetches the detail so the button advances to the next
                    // step, and then notifies RxBus listeners.
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "请求成功");
                        loadData();
                        RxBus.postEvent(new AccountEstateChangeEvent());
                    }

                    // Runs MyObserver's own error handling first, then adds a failure toast. The
                    // views keep their last rendered state.
                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });
    }
}
