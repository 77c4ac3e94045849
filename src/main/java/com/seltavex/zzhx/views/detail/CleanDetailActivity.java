/*
 * Shows one room-cleaning order and lets staff accept it and then mark the cleaning done. It
 * follows the same flow as the invoice screen. The intent extras feed loadData, the
 * OrderDetailData response feeds renderUI, and renderUI chooses the status the button will request
 * next in orderStatus. operate then sends that status and, on success, reloads and posts
 * AccountEstateChangeEvent. The main difference is that the cleaning time comes from the first
 * service detail entry.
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
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.CircleImageView;

import io.reactivex.annotations.NonNull;

/**
 * 房间打扫详情
 */

public class CleanDetailActivity extends BaseTitleActivity {

    private final String TAG = CleanDetailActivity.class.getSimpleName();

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
    @BindView(R.id.tv_clean_time)
    TextView tvCleanTime;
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
     * Falls back to 0 without an "orderType" extra and is reused for both the detail and the
     * modify request.
     */
    private int type = 0;
    private String orderId;
    private String customerId;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_clean_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields must be set before loadData runs, since the request uses them directly.
        type = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        customerId = getIntent().getStringExtra("customerId");
        setReturn();
        setTitleText("房间打扫订单详情");
        loadData();
    }

    /**
     * Called on creation and after each successful status change, so the view always reflects the
     * server's latest order state.
     */
    public void loadData() {
        MyLog.i(TAG, "订单id：" + orderId);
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

                    // Leaves failure handling entirely to MyObserver, and no view is changed on
                    // error.
                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                    }
                });
    }

    /**
     * Fills every bound view and picks the next requested status. The response must carry at least
     * one serviceDetail entry for the cleaning time line.
     */
    private void renderUI(OrderDetailData data) {
        Picasso.with(mContext)
                .load(data.customerImg)
                .placeholder(R.drawable.icon_draw_bill)
                .into(imgHead);

        tvRoomId.setText(data.roomTypeCode + "房间");
        tvUsername.setText("来自：" + data.customerName);
        tvPhone.setText(data.createTime);

        // An empty or null attr is displayed as "无".
        String attr = data.attr;
        if(TextUtils.isEmpty(attr)){
            attr = "无";
        }
        tvAttr.setText(attr);

        // Only the first serviceDetail entry is read, and its goodsName is shown as the cleaning
        // time.
        tvCleanTime.setText(data.serviceDetail.get(0).goodsName);
        // Status 0 is pending, 1 is in progress and 2 is completed. Any other value leaves the
        // views and orderStatus as the last render set them.
        switch (data.orderStatus) {
            // Pending hides the progress rows and sets up the accept request, status 1.
            case 0:
                tvOrderStatus.setText("待处理");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                btnStatus.setText("立即接单");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.GONE);
                orderStatus = 1;
                break;
            // In progress shows the accept date and sets up the finish request, status 2.
            case 1:
                tvOrderStatus.setText("处理中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_0d92d4));
                btnStatus.setText("完成打扫");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                orderStatus = 2;
                break;
            // Done hides the button, so the stored 0 is never sent by a click. rlCl becomes
            // visible only in this branch.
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
     * Holds the status the next click will request. Its initial 1 applies until the first renderUI
     * runs.
     */
    private int orderStatus = 1; // 更新订单状态
    @OnClick({R.id.btn_status})
    void onClick() { // 处理订单
        operate(orderStatus);
    }

    /**
     * The status argument comes from orderStatus, and a call always targets the order loaded by
     * this screen.
     */
    void operate(int status){
        DataManager.get().modifyOrder(orderId, UserManager.get().getBisUserId(),type,status)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity){
                    // On success: toast, reload so the button moves to the next step, then
                    // broadcast the change on RxBus.
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "请求成功");
                        loadData();
                        RxBus.postEvent(new AccountEstateChangeEvent());
                    }

                    // The failure toast follows MyObserver's default handling, and no reload
                    // happens.
                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });
    }
}
