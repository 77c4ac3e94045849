/*
 * Static ObservableTransformer helpers that tie a stream to UI: a loading item's states, a refresh
 * spinner, a progress dialog, and BaseActivity's destroy event.
 */
package com.seltavex.zzhx.views.base.rx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.seltavex.zzhx.common.LifeCycle;
import com.seltavex.zzhx.views.base.BaseActivity;
import com.seltavex.zzhx.views.dialog.Dialogs;
import com.seltavex.zzhx.widget.LoadingItemView;

import io.reactivex.ObservableTransformer;

/**
 * 界面交互相关扩展函数
 */
public class UIFunctions {
    public static <T> ObservableTransformer<T,T> bindItemLoad(LoadingItemView loadingItemView){
        // loading runs on subscribe, completed on completion and failed on error; disposal calls
        // none of them.
        return upstream -> upstream.doOnComplete(() -> loadingItemView.completed())
                .doOnError(throwable -> loadingItemView.failed())
                .doOnSubscribe(disposable -> loadingItemView.loading());
    }

    public static <T> ObservableTransformer<T,T> bindRefresh(SwipeRefreshLayout refreshLayout){
        // doOnTerminate fires on completion or error, not on disposal.
        return upstream -> upstream.doOnTerminate(() -> refreshLayout.setRefreshing(false));
    }

    /**
     * 显示请求dlg（可以响应里面的back事件，关闭掉当前请求）
     * @param context 上下文
     * @param <T> 可监听的仿型
     * @return Observable
     */
    public static <T> ObservableTransformer<T,T> requestWithDlg(Context context){
        return requestWithDlg(context, true);
    }

    /**
     * 显示请求dlg
     * @param context 上下文
     * @param cancelable true: 此dlg可由目标disposable触发返回事件而关闭, 否者false:不可关闭
     * @param <T> 泛型
     * @return Observable
     */
    public static <T> ObservableTransformer<T,T> requestWithDlg(Context context, boolean cancelable){
        return upstream -> {
            // One dialog per applied transformer, created at compose time, not per subscription.
            Dialog dialog = Dialogs.progress(context);
            dialog.setCancelable(cancelable);
            return upstream.doOnSubscribe(disposable -> {
                // 只在未结束的Activity中显示
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    dialog.show();
                }
                // Cancelling the dialog, such as by back when cancelable, disposes this
                // subscription and so stops the request.
                dialog.setOnCancelListener(cancelDialog -> disposable.dispose());
            }).doFinally(dialog::dismiss);
        };
    }

    /**
     * 绑定 activity生命周期
     * @param context 上下文
     * @param <T> 泛型
     * @return 在BaseActivity销毁时结束上游的转换器
     */
    public static <T> ObservableTransformer<T,T> bindLife(Context context) {
        return upstream -> {
            // Other contexts get the upstream unchanged, with no lifecycle limit.
            if (context instanceof BaseActivity) {
                return upstream.compose(((BaseActivity) context).bindLife(LifeCycle.DESTROY));
            }
            return upstream;
        };
    }


}
