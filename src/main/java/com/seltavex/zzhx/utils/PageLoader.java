/*
 * Drives paged loading into a BaseQuickAdapter from a DataProvider that returns one Observable
 * list per page. A refresh requests the start page and replaces the adapter data. A load-more
 * requests the page after the last one that loaded and appends to it. Page size decides whether
 * more pages are offered. Only one subscription is held at a time, and mPage advances only when a
 * page arrives. setDataProvider must be called before any load.
 */
package com.seltavex.zzhx.utils;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.ApiException;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.rx.UIFunctions;
import com.seltavex.zzhx.widget.LoadingItemView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Acts as the adapter's load-more listener, the layout's refresh listener and the loading view's
 * retry Runnable, and every path ends in loadData.
 */
public class PageLoader<T>
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, Runnable {
    private Context mContext;
    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;
    private DataProvider<T> mDataProvider;
    /**
     * The one active subscription; each new subscribe disposes it, so results from a superseded
     * request are dropped.
     */
    private Disposable mDisposable;
    private final int mStartPageNum;
    private SwipeRefreshLayout mRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private LoadingItemView mLoadingItemView;
    private RecyclerView mRecyclerView;

    /**
     * Passed to loadMoreEnd when a short page arrives.
     */
    private boolean mEndGone = false;

    // 当前是第几页
    private int mPage = -1;
    private int mPageSize = 20;

    public PageLoader(Context context, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        this(context, adapter, 20, 0);
    }

    public PageLoader(Context context, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, @IntRange(from = 1) int pageSize) {
        this(context, adapter, pageSize, 0);
    }

    public PageLoader(Context context, BaseQuickAdapter<T, ? extends BaseViewHolder> adapter, @IntRange(from = 1) int pageSize, int startPageNum) {
        mContext = context;
        mAdapter = adapter;
        mPageSize = pageSize;
        // Registering here makes the adapter's load-more trigger call onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this);
        mStartPageNum = startPageNum;
    }

    public PageLoader<T> bindRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        return this;
    }

    public PageLoader<T> bindLoadItem(LoadingItemView loadingItemView) {
        mLoadingItemView = loadingItemView;
        // The loading view's retry runs this object, which reloads from the start page.
        mLoadingItemView.setOnRetryListener(this);
        return this;
    }

    public PageLoader<T> bindRefresh(@NonNull SwipeRefreshLayout ptrFrameLayout, SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        mRefreshLayout = ptrFrameLayout;
        mOnRefreshListener = onRefreshListener;
        // Gestures on the layout reach onRefresh, which reloads and then calls the given listener.
        mRefreshLayout.setOnRefreshListener(this);
        return this;
    }


    public PageLoader<T> bindRefresh(@NonNull SwipeRefreshLayout ptrFrameLayout) {
        mRefreshLayout = ptrFrameLayout;
        mRefreshLayout.setOnRefreshListener(this);
        return this;
    }

    public PageLoader<T> setEndGone(boolean endGone) {
        mEndGone = endGone;
        return this;
    }

    public void refreshData() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // A refresh started from code shows the spinner itself, since setRefreshing does not fire
        // onRefresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
        loadData(true);
    }

    public void stop() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void loadData(boolean refresh) {
        int reqPage;
        // Example with start page 0: a refresh asks for page 0, and once it loads mPage is 0, so
        // load-more asks for page 1. A failed load-more leaves mPage unchanged and asks for the
        // same page again.
        if (refresh) {
            reqPage = mStartPageNum;
        } else {
            reqPage = mPage + 1;
        }

        // Throws if no DataProvider has been set.
        Observable<List<T>> observable = mDataProvider.getData(reqPage, mPageSize);
        // The refresh and loading-item bindings apply only to refreshes; load-more state is
        // reported through the adapter calls in onNext and the error handlers.
        if (refresh) {
            if (mRefreshLayout != null){
                observable = observable.compose(UIFunctions.bindRefresh(mRefreshLayout));
            }
            if (mLoadingItemView != null) {
                observable = observable.compose(UIFunctions.bindItemLoad(mLoadingItemView));
            }
        }
        // Disposing the earlier subscription on subscribe stops a refresh and a load-more from
        // both delivering pages.
        observable.doOnSubscribe(disposable -> {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = disposable;
        })
                .subscribe(new MyObserver<List<T>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<T> pageData) {
                        super.onNext(pageData);
                        mPage = reqPage;
                        // The start page replaces the data and scrolls to the top; any later page
                        // is appended.
                        if (reqPage == mStartPageNum) {//第一页，先清空数据源
                            if (mRecyclerView != null) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            mAdapter.setNewData(pageData);
                        } else {
                            mAdapter.addData(pageData);
                        }
                        //是否显示加载更多
                        MyLog.i("ok","数据长度"+pageData.size());
                        MyLog.i("ok","mPageSize长度"+mPageSize);
                        // A page shorter than mPageSize ends paging. With a size of 20, a page of
                        // 7 calls loadMoreEnd. A page of exactly 20 keeps load-more open, and the
                        // next, empty page ends it.
                        if (pageData.size() < mPageSize){
                            mAdapter.loadMoreEnd(mEndGone);
                        }else {
                            mAdapter.loadMoreComplete();
                        }

                    }

                    @Override
                    protected boolean handleApiError(ApiException e) {
                        // Only a failed load-more marks the adapter as failed; a failed refresh
                        // leaves the adapter data as it was.
                        if (!refresh){
                            mAdapter.loadMoreFail();
                        }
                        return super.handleApiError(e);
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        if (!refresh){
                            mAdapter.loadMoreFail();
                        }
                        // Errors that reach this method show the toast after both refreshes and
                        // load-mores.
                        ToastHelper.showToast(mContext, "加载失败");
                    }
                });
    }

    public DataProvider<T> getDataProvider() {
        return mDataProvider;
    }

    public void setDataProvider(DataProvider<T> dataProvider) {
        mDataProvider = dataProvider;
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // The loader's own reload starts before the optional external listener runs.
        loadData(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    public void run() {
        // Retry from the loading view reloads from the start page.
        loadData(true);
    }

    /**
     * pageNum counts from the constructor's start page, and the list for each page goes to the
     * adapter unchanged.
     */
    public interface DataProvider<T> {
        Observable<List<T>> getData(int pageNum, int pageSize);
    }
}
