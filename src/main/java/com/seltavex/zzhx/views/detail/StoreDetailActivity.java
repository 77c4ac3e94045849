/*
 * Shows one order's details to a business user and lets them move the order to its next state.
 * onCreate reads orderType, orderId and customerId from the intent, and loadData fetches the
 * order. renderUI then fills in the customer header, the total price, the item list and the status
 * views. renderUI also stores in orderStatus the code that the action button will send. A button
 * press passes that code to operate, which posts the change, reloads the order so the button and
 * orderStatus match the new state, and posts an AccountEstateChangeEvent on RxBus.
 */
package com.seltavex.zzhx.views.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.seltavex.zzhx.data.model.ServiceDetailData;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 订单详情
 */
public class StoreDetailActivity extends BaseTitleActivity {

    private final String TAG = StoreDetailActivity.class.getSimpleName();

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_room_id)
    TextView tvRoomId;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_attr)
    TextView tvAttr;
    @BindView(R.id.tv_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_meal)
    TextView tvMeal;//用餐人数
    @BindView(R.id.tv_meals_num)
    TextView tvMealsNum;//用餐人数
    @BindView(R.id.btn_status)
    Button btnStatus;
    //已完成
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    @BindView(R.id.tv_sl_time)
    TextView tvSlTime;
    @BindView(R.id.rl_cl)
    RelativeLayout rlCl;
    @BindView(R.id.tv_cl_time)
    TextView tvClTime;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Order kind read from the orderType extra, which defaults to 0 when absent. It chooses the
     * title, hides the diners row only when it is 1, and is sent with both the detail request and
     * the modify request.
     */
    private int type = 0; //1商店商品 2 餐饮服务
    private String orderId;
    private String customerId;
    private GoodAdapter goodAdapter;

    /**
     * Status code the action button sends, set by renderUI from the server status: 0 gives 1, 1
     * gives 2, and 2 gives 0 with the button hidden. It starts at 1 and keeps its last value if
     * the server reports any other status.
     */
    private int orderStatus = 1;//1,接单 2，完成

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        customerId = getIntent().getStringExtra("customerId");
        MyLog.i(TAG, "type:" + type);
        MyLog.i(TAG, "orderId:" + orderId);
        MyLog.i(TAG, "customerId:" + customerId);
        setReturn();
        String str = "商店订单详情";
        // Every type except 2 gets the shop-order title, including the default 0.
        if (type == 2) {
            str = "餐饮服务订单详情";
        }
        setTitleText(str);
        loadData();
    }

    public void loadData() {
        MyLog.i(TAG, "订单id：" + orderId);
        // Serves both the first load and the reload after operate, with the request composed
        // through requestWithDlg and bindLife(LifeCycle.DESTROY). handleError only delegates to
        // MyObserver, so on failure the screen keeps whatever it last showed.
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
                        super.handleError(type, e);
                    }
                });

    }

    /**
     * Rebuilds the screen from one detail response. It is also the only place that updates
     * orderStatus, so the button always acts on the last rendered state.
     */
    private void renderUI(OrderDetailData data) {
        //订单用户信息
        Picasso.with(mContext).load(data.customerImg).placeholder(R.drawable.icon_draw_bill).into(imgHead);//头像
        tvRoomId.setText(data.roomTypeCode + "房间");
        tvUsername.setText("来自：" + data.customerName);
        // The row bound as tvPhone shows the order's createTime, not a phone number.
        tvPhone.setText(data.createTime);
        String attr = data.attr;
        if (TextUtils.isEmpty(attr)) {
            attr = "无";
        }
        tvAttr.setText(attr);

        //订单信息
        double priceCount = 0;
        for (int i = 0; i < data.serviceDetail.size(); i++) {
            ServiceDetailData serviceDetailData = data.serviceDetail.get(i);
            priceCount += serviceDetailData.goodsNum * serviceDetailData.price;
        }
        //订单总价格
        tvOrderCount.setText("￥" + priceCount);


        // Only type 1 hides the diners count; type 2 and the default 0 show mealsNum followed by
        // 人.
        if (type == 1) {
            tvMeal.setVisibility(View.GONE);
            tvMealsNum.setVisibility(View.GONE);
        } else {
            //用餐人数
            tvMeal.setVisibility(View.VISIBLE);
            tvMealsNum.setVisibility(View.VISIBLE);
            tvMealsNum.setText(data.mealsNum + "人");
        }

        //订单状态
        switch (data.orderStatus) {
            case 0:  //待处理
                tvOrderStatus.setText("待处理");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
                btnStatus.setText("立即接单");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.GONE);
                orderStatus = 1;
                break;
            case 1:  //处理中
                tvOrderStatus.setText("处理中");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_0d92d4));
                btnStatus.setText("完成配送");
                btnStatus.setVisibility(View.VISIBLE);
                llProcess.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                orderStatus = 2;
                break;
            case 2:  //已完成
                tvOrderStatus.setText("已完成");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.tv_color_gray));
                btnStatus.setVisibility(View.GONE);
                llProcess.setVisibility(View.VISIBLE);
                rlCl.setVisibility(View.VISIBLE);
                tvSlTime.setText(data.acceptDate);
                tvClTime.setText(data.updateTime);
                orderStatus = 0;
                break;
            default:
                break;
        }
        // A new adapter is built on every render, and the list height is then recomputed from the
        // rows it now holds.
        goodAdapter = new GoodAdapter(mContext, data.serviceDetail);
        listView.setAdapter(goodAdapter);
        setListViewHeightBasedOnChildren(listView);
    }

    @OnClick(R.id.btn_status)
    void onClick() {
        // Sends whatever orderStatus the last render stored; before any render it is the initial
        // 1.
        operate(orderStatus);
    }

    void operate(int status) {
        // On success, loadData re-renders the screen, which advances orderStatus, and an
        // AccountEstateChangeEvent is posted on RxBus. On failure, MyObserver handles the error
        // first, a failure toast follows, and nothing is reloaded.
        DataManager.get().modifyOrder(orderId, UserManager.get().getBisUserId(), type, status)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "请求成功");
                        loadData();
                        RxBus.postEvent(new AccountEstateChangeEvent());
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "請求失敗");
                    }
                });
    }

    //listview适配器
    public class GoodAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;
        private List<ServiceDetailData> detailData;

        /**
         * Keeps the given serviceDetail list as is. getCount and getView index straight into it,
         * and each item's id is just its position.
         */
        public GoodAdapter(Context context, List<ServiceDetailData> detailData) {
            this.layoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.detailData = detailData;
        }

        @Override
        public int getCount() {
            return detailData.size();
        }

        @Override
        public Object getItem(int position) {
            return detailData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        //绘制listviewItem布局
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row through the ViewHolder kept in its tag, and inflates
            // item_order_goods only when no row is passed in. Each row shows the name, x and the
            // count, and the line total price times goodsNum; for example, 3 at 12 gives 36.
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.item_order_goods, null);
                viewHolder.tvGoodName = convertView.findViewById(R.id.tv_good_name);
                viewHolder.tvGoodNum = convertView.findViewById(R.id.tv_good_num);
                viewHolder.tvGoodPrice = convertView.findViewById(R.id.tv_good_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvGoodName.setText(detailData.get(position).goodsName);
            viewHolder.tvGoodNum.setText("x" + detailData.get(position).goodsNum);
            viewHolder.tvGoodPrice.setText("￥" + detailData.get(position).price * detailData.get(position).goodsNum);
            return convertView;
        }
    }

    //ListView中的item布局
    public class ViewHolder {
        /**
         * Row views looked up once per inflated row and cached in that row's tag.
         */
        TextView tvGoodName, tvGoodNum, tvGoodPrice;
    }

    /**
     * 重设listview高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Sizes the ListView to show every row at once. Each row is built through getView and
        // measured with measure(0, 0), where 0 is the UNSPECIFIED measure spec, and the heights
        // are summed. Dividers add (count − 1) times the divider height, so three 60px rows with
        // 2px dividers give 180 + 4 = 184. With no adapter, nothing changes.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//获取子项间分隔符占用高度
        listView.setLayoutParams(params);
    }

}
