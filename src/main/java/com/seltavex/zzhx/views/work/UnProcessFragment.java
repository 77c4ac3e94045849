/*
 * Shows the unprocessed orders of one order type as a paged, pull-to-refresh list, and opens a
 * detail screen when a row is tapped. initView reads the type from the host activity's intent and
 * builds the adapter. It then gives a PageLoader a data provider that asks DataManager for pages
 * of orders for the current user and that type. Each page fetched is also reported to the owning
 * OrderListActivity as a count, so setOrderListActivity must be called before the first load.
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

public class UnProcessFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Gets its pages from the data provider set in initView; refreshData at the end of initView
     * starts the first fetch.
     */
    private PageLoader<OrderData> mPageLoader;
    private final String TAG = UnProcessFragment.class.getSimpleName();

    private OrderAdapter orderAdapter;
    /**
     * Order type from the intent extra orderType, or 0 when the extra is absent. The same value
     * filters the server query and picks the detail screen, and 1 to 6 match the rows that
     * WorkingFragment sends here.
     */
    private int type = 0;
    /**
     * Set from outside and dereferenced in each page's onNext, so it must not be null by the time
     * data arrives.
     */
    private OrderListActivity orderListActivity;

    public void setOrderListActivity(OrderListActivity activity){
        this.orderListActivity=activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_with_list;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // Every instance inside one activity shows the same type. A missing extra gives 0, which
        // the click switch below sends to StoreDetailActivity.
        type = getActivity().getIntent().getIntExtra("orderType", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The third argument is 0, the same value passed as the third argument of getOrderList in
        // the data provider.
        orderAdapter = new OrderAdapter(getActivity(), type,0);
        orderAdapter.bindToRecyclerView(mRecyclerView);
        UiUtil.setEmptyText(getActivity(), orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts as StoreDetailActivity, so types outside 1 to 6 still open a screen;
                // types 1 and 2 also keep it.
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
                    default:
                        break;
                }
                intent.putExtra("orderType", type);
                // getItem(position) reads the tapped order; its bisOrderId and customerId are what
                // the detail screen receives to identify it.
                intent.putExtra("orderId", orderAdapter.getItem(position).bisOrderId);
                intent.putExtra("customerId",orderAdapter.getItem(position).customerId);
                startActivity(intent);
            }
        });

        mPageLoader = new PageLoader<OrderData>(getActivity(), orderAdapter);
        // This callback only broadcasts AccountEstateChangeEvent on RxBus so other subscribers can
        // refresh as well.
        mPageLoader.bindRefresh(mRefreshLayout, () -> {
            RxBus.postEvent(new AccountEstateChangeEvent());

        })
                .bindRecyclerView(mRecyclerView)
                .setDataProvider(new PageLoader.DataProvider<OrderData>() {
                    @Override
                    public Observable<List<OrderData>> getData(int page, int pageSize) {
                        // The request takes the user id from UserManager at call time, the
                        // fragment's type, a fixed 0, and the page numbers PageLoader supplies;
                        // addDisposable comes from BaseFragment.
                        Observable<List<OrderData>> listObservable = DataManager.get().getOrderList(UserManager.get().getBisUserId(), type, 0, page, pageSize).compose(addDisposable());
                        // Subscribed here only to pass the page's size to the activity; the same
                        // observable is then returned to PageLoader.
                        listObservable.subscribe(new MyObserver<List<OrderData>>(getActivity()) {
                            @Override
                            public void onNext(List<OrderData> data) {
                                super.onNext(data);
                                MyLog.i(TAG,"列表数据待处理的总数："+data.size());
                                // Each fetched page overwrites the count with its own size, so
                                // after a page of 20 and then a page of 5 the activity shows 5.
                                orderListActivity.setTvUnprocess(data.size());
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
                        return listObservable;
                    }
                });
        mPageLoader.refreshData();
    }
}
