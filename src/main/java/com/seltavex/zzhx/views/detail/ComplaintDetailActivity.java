/*
 * Shows one complaint order and lets staff move it forward through its states. onCreate reads the
 * order id, order type and customer id from the launching intent, then loadData fetches the detail
 * and renderUI fills the views. renderUI also stores in orderStatus the status code that the
 * action button will send next. A button tap sends that code through operate; on success the
 * detail is fetched again, which re-renders the views and recomputes orderStatus, and an
 * AccountEstateChangeEvent is posted on RxBus.
 */
package com.seltavex.zzhx.views.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Description : <投诉吐槽订单详情>
 */
public class ComplaintDetailActivity extends BaseTitleActivity {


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
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.tv_sl_time)
    TextView tvSlTime;
    @BindView(R.id.tv_cl_time)
    TextView tvClTime;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.rl_cl)
    RelativeLayout rlCl;
    @BindView(R.id.ed_reply)
    EditText edReply;
    private final String TAG = ComplaintDetailActivity.class.getSimpleName();
    /**
     * Order type from the "orderType" intent extra, 0 when absent; it is passed unchanged to both
     * the detail request and the modify request.
     */
    private int type = 0;
    private String orderId;
    private String customerId;
    /**
     * Status code the action button sends next. renderUI sets it from the server status (0 gives
     * 1, 1 gives 2, 2 gives 0), so before any detail has loaded a tap would send the initial 1.
     */
    private int orderStatus = 1;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_complaint_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null for a missing key, so orderId or customerId may be null and
        // are passed to the requests as they are.
        type =getIntent().getIntExtra("orderType", 0);
        orderId =getIntent().getStringExtra("orderId");
        customerId =getIntent().getStringExtra("customerId");
        setReturn();
        setTitleText("投诉吐槽订单详情");
        // The views stay at their layout defaults until this request answers and renderUI runs.
        loadData();

    }

    public void loadData() {
        MyLog.i(TAG, "订单id：" + orderId);
        // The arguments go in the order business user id, order id, type, customer id. The result
        // is delivered through MyObserver, and bindLife ties the subscription to the DESTROY
        // lifecycle event.
        DataManager.get().getOrderDetail(UserManager.get().getBisUserId(),orderId,type,customerId)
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
                        // Only the base handling runs here, so on failure the views keep their
                        // layout defaults and orderStatus keeps its previous value.
                        super.handleError(type, e);

                    }


                });


    }

    private void renderUI(OrderDetailData data) {
        Picasso.with(mContext).load(data.customerImg).placeholder(R.drawable.icon_draw_bill).into(imgHead);
        tvRoomId.setText(data.roomTypeCode+ "房间");
        tvUsername.setText("来自：" + data.customerName);
        // The view named tvPhone is filled with the order's creation time, not a phone number.
        tvPhone.setText(data.createTime);
        // Only the first serviceDetail entry's goodsName is shown; a null or empty list shows "无".
        if (data.serviceDetail != null && data.serviceDetail.size() > 0) {
            tvTag.setText(data.serviceDetail.get(0).goodsName);
        } else {
            tvTag.setText("无");

        }

        String moreDetails = data.moreDetails;
        // Both null and "" fall back to "无".
        if (TextUtils.isEmpty(moreDetails)) {
            moreDetails ="无";
        }
        tvDescribe.setText(moreDetails);
        // Each case sets the label, its colour, the button and the process rows, and the next
        // status to send. For example, a server status of 1 shows "处理中" with the accept time, and
        // the next tap sends 2.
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
                btnStatus.setText("完成打扫");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                orderStatus = 2;
                break;
            //   2:已完成
            case 2:
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.tv_color_gray));
                // A finished order hides the button, so the 0 stored below cannot be sent by a
                // tap.
                btnStatus.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                rlCl.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                tvClTime.setText(data.updateTime);
                orderStatus =0;
                break;
            // Any other code leaves the views and orderStatus as an earlier render or the initial
            // value left them.
            default:
                break;
        }


    }


    @OnClick(R.id.btn_status)
    void onClick() {
        // Sends the code stored by the latest renderUI, not the status shown on screen.
        operate(orderStatus);
    }


    void operate(int status) {
        // modifyOrder takes the order id first and the business user id second, which is the
        // reverse of getOrderDetail.
        DataManager.get().modifyOrder(orderId, UserManager.get().getBisUserId(),  type ,  status)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity,"请求成功");
                        // Fetching again shows the server's new state and sets the next
                        // orderStatus, so a second tap moves the order one more step.
                        loadData();

                        // Tells other RxBus subscribers that account or order counts may have
                        // changed.
                        RxBus.postEvent(new AccountEstateChangeEvent());
                    }
                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        // The failure toast is shown after the base MyObserver error handling.
                        ToastHelper.showToast(mActivity,"請求失敗");
                    }
                });

    }


}
