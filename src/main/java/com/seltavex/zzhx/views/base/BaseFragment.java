/*
 * Base support fragment that inflates the layout from getLayoutId, binds ButterKnife to the root
 * view and hands it to initView. addDisposable collects the subscriptions of composed Observables;
 * onDestroyView disposes them and unbinds the views.
 */
package com.seltavex.zzhx.views.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @LayoutRes
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        initView(rootView, savedInstanceState);
        return rootView;
    }

    /**
     * 初始化控件, 此时ButterKnife已绑定
     */
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * Observable.compose(addDisposable()), 订阅在onDestroyView时取消
     */
    protected <T> ObservableTransformer<T, T> addDisposable() {
        return upstream -> upstream.doOnSubscribe(mDisposables::add);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the container still accepts subscriptions if the view comes back.
        mDisposables.clear();
        mUnbinder.unbind();
    }
}
