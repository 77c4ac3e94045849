/*
 * Shows a work dashboard: three overall counts, plus a daily unprocessed/total figure and a
 * colored badge for each of six order types. Tapping a type's row opens the order list for that
 * type. loadData fetches a WorkTotalData for the current user on every resume and on
 * swipe-to-refresh, passing the request through the UIFunctions dialog and refresh transformers.
 * renderUI then copies the result into the bound views. The type numbers 1 to 6 that renderUI
 * switches on are the same ones onClick passes as orderType to OrderListActivity.
 */
package com.seltavex.zzhx.views.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.RxBus;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.WorkTotalData;
import com.seltavex.zzhx.event.AccountEstateChangeEvent;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.base.rx.UIFunctions;

public class WorkingFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;


    /**
     * Overall totals, filled from wiatCount, processCount and finishCount.
     */
    @BindView(R.id.tv_wait_count)
    TextView tvWaitCount;
    @BindView(R.id.tv_processing_count)
    TextView tvProcessingCount;
    @BindView(R.id.tv_finish_count)
    TextView tvFinishCount;
    /**
     * Daily text per type, written by renderUI for workType 1 to 6 in the order store, meal,
     * complaint, clean, lease, bill.
     */
    @BindView(R.id.tv_store_count)
    TextView tvStoreCount;
    @BindView(R.id.tv_meal_count)
    TextView tvMealCount;
    @BindView(R.id.tv_complaint_count)
    TextView tvComplaintCount;
    @BindView(R.id.tv_clean_count)
    TextView tvCleanCount;
    @BindView(R.id.tv_lease_count)
    TextView tvLeaseCount;
    @BindView(R.id.tv_bill_count)
    TextView tvBillCount;

    /**
     * Badge per type: shown red with the unprocessed count, shown blue with the in-progress count,
     * or hidden.
     */
    @BindView(R.id.tv_store_status_count)
    TextView tvStoreStatusCount;
    @BindView(R.id.tv_meal_status_count)
    TextView tvMealStatusCount;
    @BindView(R.id.tv_complaint_status_count)
    TextView tvComplaintStatusCount;
    @BindView(R.id.tv_clean_status_count)
    TextView tvCleanStatusCount;
    @BindView(R.id.tv_lease_status_count)
    TextView tvLeaseStatusCount;
    @BindView(R.id.tv_bill_status_count)
    TextView tvBillStatusCount;


    private final String TAG = WorkingFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_working;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // A swipe reloads this screen and also broadcasts AccountEstateChangeEvent on RxBus for
        // other subscribers.
        mRefreshLayout.setOnRefreshListener(() -> {
            loadData();
            RxBus.postEvent(new AccountEstateChangeEvent());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts whenever the user returns from
        // OrderListActivity or any other screen.
        loadData();
    }

    private void loadData() {
        // Each call starts a new request, and the user id is read from UserManager at call time.
        DataManager.get().getAllWork(UserManager.get().getBisUserId())
                .compose(UIFunctions.requestWithDlg(getActivity()))
                .compose(UIFunctions.bindRefresh(mRefreshLayout))
                .subscribe(new MyObserver<WorkTotalData>(getActivity()) {
                    @Override
                    public void onNext(WorkTotalData workTotalData) {
                        // Only onNext touches the views, through renderUI.
                        renderUI(workTotalData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void renderUI(final WorkTotalData workTotalData) {
        // The three totals are written whatever the per-type list holds, before that list is
        // checked.
        tvWaitCount.setText("" + workTotalData.wiatCount);
        tvProcessingCount.setText("" + workTotalData.processCount);
        tvFinishCount.setText("" + workTotalData.finishCount);

        // A null or empty work list leaves every per-type view as it was, including badges left
        // from an earlier load.
        if (workTotalData.work != null && workTotalData.work.size() > 0) {
            for (int i = 0; i < workTotalData.work.size(); i++) {
                WorkTotalData.Work work = workTotalData.work.get(i);
                // workType selects which pair of views to update. Types outside 1 to 6 are
                // ignored, and a type absent from the list keeps its previous text and badge.
                switch (work.workType) {
                    case 1:
                        // Unprocessed over total: unProcess 2 and orderCount 7 read as 2/7 after
                        // the label.
                        tvStoreCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        // Unprocessed takes priority over in progress. unProcess 1 with processing
                        // 3 gives a red badge showing 1; unProcess 0 with processing 3 gives a
                        // blue badge showing 3; both 0 hide it. Cases 2 to 6 repeat this rule with
                        // their own views.
                        if (work.unProcess > 0) {
                            // Background and visibility are set on each showing branch because the
                            // view may still have the other color, or be gone, from a previous
                            // load.
                            tvStoreStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvStoreStatusCount.setVisibility(View.VISIBLE);
                            // The empty-string concatenation turns the count into text; a bare int
                            // passed to setText would be read as a string resource id.
                            tvStoreStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvStoreStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvStoreStatusCount.setVisibility(View.VISIBLE);
                            tvStoreStatusCount.setText("" + work.processing);
                        } else {
                            tvStoreStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        tvMealCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        if (work.unProcess > 0) {
                            tvMealStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvMealStatusCount.setVisibility(View.VISIBLE);
                            tvMealStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvMealStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvMealStatusCount.setVisibility(View.VISIBLE);
                            tvMealStatusCount.setText("" + work.processing);
                        } else {
                            tvMealStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        tvComplaintCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        if (work.unProcess > 0) {
                            tvComplaintStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvComplaintStatusCount.setVisibility(View.VISIBLE);
                            tvComplaintStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvComplaintStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvComplaintStatusCount.setVisibility(View.VISIBLE);
                            tvComplaintStatusCount.setText("" + work.processing);
                        } else {
                            tvComplaintStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        tvCleanCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        if (work.unProcess > 0) {
                            tvCleanStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvCleanStatusCount.setVisibility(View.VISIBLE);
                            tvCleanStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvCleanStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvCleanStatusCount.setVisibility(View.VISIBLE);
                            tvCleanStatusCount.setText("" + work.processing);
                        } else {
                            tvCleanStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        tvLeaseCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        if (work.unProcess > 0) {
                            tvLeaseStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvLeaseStatusCount.setVisibility(View.VISIBLE);
                            tvLeaseStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvLeaseStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvLeaseStatusCount.setVisibility(View.VISIBLE);
                            tvLeaseStatusCount.setText("" + work.processing);
                        } else {
                            tvLeaseStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        // Type 6 is the row that onClick opens through rl_bill with orderType 6.
                        tvBillCount.setText("日统计：" + work.unProcess + "/" + work.orderCount);
                        if (work.unProcess > 0) {
                            tvBillStatusCount.setBackgroundResource(R.drawable.info_red);
                            tvBillStatusCount.setVisibility(View.VISIBLE);
                            tvBillStatusCount.setText("" + work.unProcess);
                        } else if (work.processing > 0) {
                            tvBillStatusCount.setBackgroundResource(R.drawable.info_blue);
                            tvBillStatusCount.setVisibility(View.VISIBLE);
                            tvBillStatusCount.setText("" + work.processing);
                        } else {
                            tvBillStatusCount.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each of the six rows opens OrderListActivity with a title and the orderType that renderUI
     * uses for the same row, so these ids and numbers must stay in step.
     */
    @OnClick({R.id.rl_bill, R.id.rl_clean, R.id.rl_complaint, R.id.rl_lease, R.id.rl_meal, R.id.rl_store})
    void onClick(View v) {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        switch (v.getId()) {
            case R.id.rl_bill:
                intent.putExtra("orderTitle", "开发票");
                intent.putExtra("orderType", 6);
                break;
            case R.id.rl_clean:
                intent.putExtra("orderTitle", "房间打扫");
                intent.putExtra("orderType", 4);
                break;
            case R.id.rl_complaint:
                intent.putExtra("orderTitle", "吐槽投诉");
                intent.putExtra("orderType", 3);
                break;
            case R.id.rl_lease:
                intent.putExtra("orderTitle", "物品租借");
                intent.putExtra("orderType", 5);
                break;
            case R.id.rl_meal:
                intent.putExtra("orderTitle", "送餐服务");
                intent.putExtra("orderType", 2);
                break;
            case R.id.rl_store:
                intent.putExtra("orderTitle", "便利店");
                intent.putExtra("orderType", 1);
                break;
            // This branch adds no extras, so UnProcessFragment would read its default orderType of
            // 0.
            default:
                break;
        }

        startActivity(intent);
    }
}
