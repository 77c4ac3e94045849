// A small stand-in for the RecyclerView adapter library, written for this project from its
// callers (not the real library); it has only the members the app calls.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the data rows inflated from one layout, then a load-more footer while a load-more
 * listener is set. With no data it shows only the empty view, if one is set. Binding the footer
 * while idle (the list reached its end) asks the listener for the next page.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_DATA = 0, TYPE_FOOTER = 1, TYPE_EMPTY = 2;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;

    private final int mLayoutResId;
    private List<T> mData;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private int mLoadState = IDLE;
    private boolean mEndGone;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the data and makes load-more idle again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadState = IDLE;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /** There are no headers here, so the empty view is always shown alone. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Stops asking for more; gone hides the footer, else it says there is no more data. */
    public void loadMoreEnd(boolean gone) {
        mEndGone = gone;
        setLoadState(END);
    }

    /** Back to idle, so reaching the end again asks for the next page. */
    public void loadMoreComplete() {
        setLoadState(IDLE);
    }

    public void loadMoreFail() {
        setLoadState(FAIL);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (hasFooter()) {
            notifyItemChanged(mData.size());
        }
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyView == null ? 0 : 1;
        }
        return mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.isEmpty() ? TYPE_EMPTY : position < mData.size() ? TYPE_DATA : TYPE_FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            // A fresh box each time, so the one empty view never has two parents.
            FrameLayout box = new FrameLayout(parent.getContext());
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            box.addView(mEmptyView);
            view = box;
        } else if (viewType == TYPE_FOOTER) {
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setGravity(Gravity.CENTER);
            // A tap after a failure makes it idle again; the rebind then asks for the page.
            tv.setOnClickListener(v -> {
                if (mLoadState == FAIL) {
                    setLoadState(IDLE);
                }
            });
            view = tv;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        if (viewType != TYPE_DATA) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        K holder = createBaseViewHolder(view);
        if (viewType == TYPE_DATA) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_DATA) {
            convert(holder, mData.get(position));
        } else if (type == TYPE_FOOTER) {
            if (mLoadState == IDLE) {
                // Posted, so the request never runs inside the layout pass that binds the footer.
                mLoadState = LOADING;
                mRecyclerView.post(mLoadMoreListener::onLoadMoreRequested);
            }
            String text = mLoadState == LOADING ? "正在加载..."
                    : mLoadState == FAIL ? "加载失败，点击重试"
                    : mEndGone ? null : "没有更多数据";
            TextView tv = (TextView) holder.itemView;
            tv.setText(text);
            tv.getLayoutParams().height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
