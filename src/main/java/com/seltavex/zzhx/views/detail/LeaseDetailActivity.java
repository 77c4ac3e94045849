/*
 * Shows one item-lease order and lets staff accept it, mark it returned, and send a reminder once
 * the lease has run out. onCreate reads the order id, type and customer id from the intent and
 * calls loadData. renderUI fills the views from the response, builds the list of leased items,
 * decides whether the reminder button appears, and stores in orderStatus the code that the status
 * button sends next. operate sends that code and reloads on success. pushNews sends the reminder
 * and hides its button.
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
import com.seltavex.zzhx.tools.TimeTools;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.CircleImageView;

import io.reactivex.annotations.NonNull;

/**
 * Description : <物品租借订单详情>
 */
public class LeaseDetailActivity extends BaseTitleActivity {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_lease_time)
    TextView tvLeaseTime;
    @BindView(R.id.tv_sl_time)
    TextView tvSlTime;
    @BindView(R.id.tv_cl_time)
    TextView tvClTime;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.rl_cl)
    RelativeLayout rlCl;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_notice)
    Button btnNotice;

    private final String TAG = LeaseDetailActivity.class.getSimpleName();

    private String orderId;

    /**
     * Order type from the "orderType" intent extra, default 0; it is used by the detail, modify
     * and reminder requests.
     */
    private int type = 0;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private String customerId;
    /**
     * Next status code for the status button, recomputed by each renderUI (0 gives 1, 1 gives 2, 2
     * gives 0); it stays 1 until a detail has been rendered.
     */
    private int orderStatus = 1;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_lease_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        customerId = getIntent().getStringExtra("customerId");
        setReturn();
        setTitleText("物品租借订单详情");
        loadData();
    }

    public void loadData() {
        MyLog.i(TAG, "订单id：" + orderId);
        // The business user id comes first, then the order id, type and customer id. The request
        // runs through the dialog transformer and is bound to the DESTROY lifecycle.
        DataManager.get().getOrderDetail(UserManager.get().getBisUserId(), orderId, type, customerId)
                .compose(UIFunctions.requestWithDlg(mActivity))
                .compose(bindLife(LifeCycle.DESTROY))
                .subscribe(new MyObserver<OrderDetailData>(mActivity) {
                    @Override
                    public void onNext(@NonNull OrderDetailData data) {
                        super.onNext(data);
                        renderUI(data);

                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        // Only the base MyObserver handling runs, so on failure the views keep
                        // their defaults.
                        super.handleError(type, e);

                    }


                });


    }

    private void renderUI(OrderDetailData data) {
        Picasso.with(mContext).load(data.customerImg).placeholder(R.drawable.icon_draw_bill).into(imgHead);
        tvRoomId.setText(data.roomTypeCode + "房间");
        tvUsername.setText("来自：" + data.customerName);
        // The view named tvPhone receives the order creation time.
        tvPhone.setText(data.createTime);

        // The fee line and the tip are shown only when isFree equals exactly 1; any other value
        // hides both.
        if (data.isFree == 1) {
            tvPrice.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvPrice.setText("租借手续费：" + data.totalPrice);
        } else {
            tvPrice.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
        }


        // Stays "" when serviceDetail is null or empty, so the lease view is then cleared.
        String detailStr = "";
        if (data.serviceDetail != null && data.serviceDetail.size() > 0) {
            if (!TextUtils.isEmpty(data.serviceDetail.get(0).goodsName)) {
                // Only the first entry's goodsName is used. It is split on commas and joined with
                // line breaks without a trailing one: "A,B,C" becomes "A\nB\nC". An empty part
                // such as in "A,,B" gives a blank line.
                String[] leaseData = data.serviceDetail.get(0).goodsName.split(",");
                for (int i = 0; i < leaseData.length; i++) {
                    if (i == leaseData.length - 1) {
                        detailStr += leaseData[i];
                    } else {
                        detailStr += leaseData[i] + "\n";
                    }
                }

                // Extra details go on their own line after the items, for example "A\nB\nnote".
                if (!TextUtils.isEmpty(data.moreDetails)) {
                    detailStr += "\n" + data.moreDetails;
                }

            } else {

                // With an empty goodsName, detailStr is replaced by moreDetails, which may itself
                // be null or empty.
                detailStr = data.moreDetails;
            }

        }

        tvLease.setText(detailStr);

        // Both lease times must be non-empty. Otherwise the lease time text and the reminder
        // button are left untouched.
        if (!TextUtils.isEmpty(data.leaseStartTime) && !TextUtils.isEmpty(data.leaseEndTime)) {
            tvLeaseTime.setText("开始时间：" + data.leaseStartTime + "\n结束时间：" + data.leaseEndTime);

            // The end time is turned into a timestamp and compared with
            // System.currentTimeMillis(), so the check depends on the string format that
            // TimeTools.getTimestamp accepts.
            long endTime = TimeTools.getTimestamp(data.leaseEndTime);
            long currentTime = System.currentTimeMillis();

            MyLog.i(TAG, "租借的结束时间戳:" + endTime);
            MyLog.i(TAG, "租借的currentTime:" + currentTime);
            // The reminder button is only ever made visible once the lease end has passed. Before
            // that, its visibility is not changed here and stays as the layout or an earlier
            // render set it.
            if (currentTime >= endTime) {
                // When leaseNoticeStatus is 1 the reminder has already been sent, and only an
                // order in progress (lent out) can be urged, so the button is hidden otherwise.
                if (data.leaseNoticeStatus == 1 || data.orderStatus != 1) {//1:已发送
                    btnNotice.setVisibility(View.GONE);
                } else {
                    btnNotice.setVisibility(View.VISIBLE);
                }
            }
        }


        // Same state table as the other detail screens, except that the in-progress button reads
        // "已归还". A server status of 1 stores 2, so the next tap sends 2.
        switch (data.orderStatus) {
            // 0:待处理，
            case 0:
                tvOrderStatus.setText("待处理");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                btnStatus.setText("立即接单");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.GONE);
                orderStatus = 1;

                break;
            //  1:处理中，
            case 1:
                tvOrderStatus.setText("处理中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_0d92d4));
                btnStatus.setText("已归还");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                orderStatus = 2;
                break;
            //   2:已完成
            case 2:
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.tv_color_gray));
                // A completed order hides the status button, so the 0 stored below is not sent by
                // a tap.
                btnStatus.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                rlCl.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                tvClTime.setText(data.updateTime);
                orderStatus = 0;
                break;
            // An unknown status code leaves the views and orderStatus from the previous render, or
            // the initial 1.
            default:
                break;
        }
    }


    @OnClick(R.id.btn_status)
    void onClick() {
        // Sends whatever the last renderUI stored, not the status currently displayed.
        operate(orderStatus);
    }


    @OnClick(R.id.btn_notice)
    void noticeClick() {
        pushNews();
    }

    void pushNews() {
        // Only the order id and type are sent. The screen is not reloaded afterwards; success
        // simply hides the button.
        DataManager.get().pushNews(orderId, type)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "催促成功");
                        // Hiding the button locally blocks a second reminder until a reload, which
                        // then hides it again if the server reports leaseNoticeStatus 1.
                        btnNotice.setVisibility(View.GONE);
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });

    }


    void operate(int status) {
        // The order id comes first and the business user id second, the reverse of the
        // getOrderDetail argument order.
        DataManager.get().modifyOrder(orderId, UserManager.get().getBisUserId(), type, status)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "请求成功");
                        // Reloading re-renders the new state and recomputes orderStatus and the
                        // reminder button.
                        loadData();
                        // Lets other RxBus subscribers know that order or account state has
                        // changed.
                        RxBus.postEvent(new AccountEstateChangeEvent());
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        // The failure toast follows the base error handling, and nothing on screen
                        // changes.
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });

    }


}
