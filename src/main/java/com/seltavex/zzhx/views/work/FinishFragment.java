/*
 * Lists the current user's completed orders (status 2) for the order type taken from the host
 * activity's "orderType" extra. Pages come through PageLoader, which asks getOrderList for each
 * page and feeds the shared OrderAdapter. A pull-to-refresh also posts AccountEstateChangeEvent on
 * RxBus. Tapping a row opens the detail screen for the order type, passing orderType, orderId and
 * customerId. Unlike ProcessingFragment, it reports no count back to OrderListActivity.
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
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.RxBus;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.utils.PageLoader;
import com.seltavex.zzhx.utils.UiUtil;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.detail.BillDetailActivity;
import com.seltavex.zzhx.views.detail.CleanDetailActivity;
import com.seltavex.zzhx.views.detail.ComplaintDetailActivity;
import com.seltavex.zzhx.views.detail.LeaseDetailActivity;
import com.seltavex.zzhx.views.detail.StoreDetailActivity;

public class FinishFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private OrderAdapter orderAdapter;

    private PageLoader<OrderData> mPageLoader;
    private final String TAG = FinishFragment.class.getSimpleName();

    /**
     * Read from the host activity's intent in initView, and 0 when the extra is absent. It picks
     * the server request, the row text in OrderAdapter and the detail screen opened on tap.
     */
    private int type=0;

    @Override
    protected int getLayoutId() {
        return R.layout.refresh_with_list;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        type = getActivity().getIntent().getIntExtra("orderType", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Status 2 matches the status passed to getOrderList below, so both the rows and the
        // request are for finished orders.
        orderAdapter = new OrderAdapter(getActivity(),type,2);
        orderAdapter.bindToRecyclerView(mRecyclerView);
        UiUtil.setEmptyText(getActivity(),orderAdapter);

        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Types 1 and 2 open StoreDetailActivity. Because the intent starts as
                // StoreDetailActivity, any value outside 1–6, including the default 0, does too.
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
                intent.putExtra("orderType",type);
                intent.putExtra("orderId",orderAdapter.getItem(position).bisOrderId);
                intent.putExtra("customerId",orderAdapter.getItem(position).customerId);
                startActivity(intent);
            }
        });

        mPageLoader = new PageLoader<>(getActivity(), orderAdapter);
        // Each pull-to-refresh also posts AccountEstateChangeEvent, so subscribers to that event
        // hear about every manual refresh of this list.
        mPageLoader.bindRefresh(mRefreshLayout, () -> RxBus.postEvent(new AccountEstateChangeEvent()))
                .bindRecyclerView(mRecyclerView)
                .setDataProvider((page, pageSize) -> DataManager.get()
                        .getOrderList(UserManager.get().getBisUserId(), type, 2, page, pageSize)
                        .compose(addDisposable()));
        // Called last so the refresh layout, recycler view and data provider are all bound before
        // the first page is requested.
        mPageLoader.refreshData();
    }
}
