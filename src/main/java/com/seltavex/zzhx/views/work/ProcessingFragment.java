/*
 * Lists the current user's in-progress orders (status 1) for the order type taken from the host
 * activity's "orderType" extra. Pages come through PageLoader, with pull-to-refresh. Its data
 * provider also subscribes its own observer to each page request and sends that page's size to
 * OrderListActivity as the processing badge count. So the activity reference must be set through
 * setOrderListActivity before a page arrives; OrderListActivity does this when it creates the
 * fragment. Tapping a row opens the detail screen for the type, passing the order and customer
 * ids.
 */
package com.seltavex.zzhx.views.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.RxBus;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.utils.PageLoader;
import com.seltavex.zzhx.utils.UiUtil;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.detail.BillDetailActivity;
import com.seltavex.zzhx.views.detail.CleanDetailActivity;
import com.seltavex.zzhx.views.detail.ComplaintDetailActivity;
import com.seltavex.zzhx.views.detail.LeaseDetailActivity;
import com.seltavex.zzhx.views.detail.StoreDetailActivity;

import io.reactivex.Observable;

import java.util.List;

public class ProcessingFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OrderAdapter orderAdapter;
    /**
     * Set by OrderListActivity right after construction and used only to report the processing
     * count.
     */
    private OrderListActivity orderListActivity;

    private PageLoader<OrderData> mPageLoader;
    private final String TAG = ProcessingFragment.class.getSimpleName();

    private int type = 0;

    public void setOrderListActivity(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_with_list;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // A missing "orderType" extra leaves type 0. Orders are still requested with type 0, and a
        // tap opens StoreDetailActivity.
        type = getActivity().getIntent().getIntExtra("orderType", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderAdapter = new OrderAdapter(getActivity(), type, 1);
        orderAdapter.bindToRecyclerView(mRecyclerView);
        UiUtil.setEmptyText(getActivity(), orderAdapter);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The starting StoreDetailActivity intent covers types 1 and 2 and any value
                // outside 1–6.
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                switch (type) {
                    case 1:
                        intent = new Intent(getActivity(), StoreDetailActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getActivity(), StoreDetailActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getActivity(), ComplaintDetailActivity.class);
                        break;
                    case 4:
                        intent = new Intent(getActivity(), CleanDetailActivity.class);
                        break;
                    case 5:
                        intent = new Intent(getActivity(), LeaseDetailActivity.class);
                        break;
                    case 6:
                        intent = new Intent(getActivity(), BillDetailActivity.class);
                        break;
                }
                intent.putExtra("orderType", type);
                intent.putExtra("orderId", orderAdapter.getItem(position).bisOrderId);
                intent.putExtra("customerId", orderAdapter.getItem(position).customerId);
                startActivity(intent);
            }
        });

        mPageLoader = new PageLoader<>(getActivity(), orderAdapter);
        mPageLoader.bindRefresh(mRefreshLayout, () -> RxBus.postEvent(new AccountEstateChangeEvent()))
                .bindRecyclerView(mRecyclerView)
                .setDataProvider(new PageLoader.DataProvider<OrderData>() {
                    @Override
                    public Observable<List<OrderData>> getData(int page, int pageSize) {
                        // Status 1 here and in the adapter keeps this tab to in-progress orders.
                        Observable<List<OrderData>> listObservable = DataManager.get()
                                .getOrderList(UserManager.get().getBisUserId(), type, 1, page, pageSize)
                                .compose(addDisposable());
                        // This subscription is only used to report the page's size to the
                        // activity. The same observable is still returned to PageLoader, which
                        // fills the list.
                        listObservable.subscribe(new MyObserver<List<OrderData>>(getActivity()) {
                            @Override
                            public void onNext(List<OrderData> data) {
                                super.onNext(data);
                                MyLog.i(TAG, "列表处理中的数据总数：" + data.size());
                                // The badge gets the size of the page just delivered, e.g. a page
                                // of 10 orders shows 10. An empty page hides the badge.
                                orderListActivity.setTvProcessing(data.size());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
                        return listObservable;
                    }
                });
        // Called last so the data provider is bound before the first page is requested.
        mPageLoader.refreshData();
    }
}
