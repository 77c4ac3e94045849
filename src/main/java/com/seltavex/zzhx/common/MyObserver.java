/*
 * Base RxJava observer for API calls that sorts each failure into one of five error types, logs
 * most of them, and lets subclasses react. onSubscribe keeps the Disposable so dispose can cancel
 * the call later. Subclasses override onNext for results and handleError or handleApiError for
 * failures. onError itself is final, so the sorting and the logout on token errors always run
 * before any subclass code.
 */
package com.seltavex.zzhx.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.seltavex.zzhx.data.ApiException;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.utils.NetUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

public class MyObserver<T> implements Observer<T> {

    public static final int API_ERROR = 1;  //服务器返回错误
    public static final int JSON_ERROR = 2; //解析json错误
    public static final int HTTP_ERROR = 3; //Http异常（状态码不是200）
    public static final int NET_ERROR = 4;  //网络中断
    public static final int UNKNOW_ERROR = 5;   //未知错误

    private static final String TAG = MyObserver.class.getSimpleName();
    private Disposable mDisposable;
    private Context mContext;

    public MyObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(@NonNull T t) {

    }

    /**
     * Does nothing if onSubscribe has not run yet, since the Disposable is still null then.
     */
    public void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public final void onError(@NonNull Throwable e) {
        int errorType;
        if (e instanceof ApiException) {
            errorType = API_ERROR;
            MyLog.e(TAG, String.format("接口错误:[code=%d,msg=%s]", ((ApiException) e).getCode(), e.getMessage()) + e.toString());
        } else if (e instanceof JsonIOException || e instanceof JsonSyntaxException) {
            errorType = JSON_ERROR;
            MyLog.e(TAG, "Json解析错误:" + e.toString());
        } else if (e instanceof HttpException) {
            errorType = HTTP_ERROR;
            MyLog.e(TAG, "HTTP错误:" + e.toString());
        } else if (e instanceof IOException) {
            // With no network the failure is rewritten as an ApiException carrying a user-facing
            // message. It then takes the API_ERROR path below and is shown as a toast instead of
            // reaching handleError.
            if (!NetUtils.hasNet()) {
                //无网络时转成接口错误，提示用户检查网络
                errorType = API_ERROR;
                e = new ApiException(-999998, "請檢查網絡連接");
            } else {
                errorType = NET_ERROR;
                MyLog.e(TAG, "网络异常：" + e.toString());
            }
        } else {
            errorType = UNKNOW_ERROR;
            MyLog.e(TAG, "未知错误:" + e.toString());
        }
        // A TOKEN_ERR code logs the user out through setUser(null), which also posts
        // UserChangeEvent, and stops here, so neither the toast nor handleError runs.
        if (errorType == API_ERROR) {
            //未登录，清除用户信息
            if (((ApiException)e).getCode() == ResultMsg.TOKEN_ERR){
                UserManager.get().setUser(null);
                return;
            }
            // handleApiError returns true once it has shown the message; an API error with an
            // empty message falls through to handleError with API_ERROR.
            if (handleApiError((ApiException) e)) {
                return;
            }
        }
        handleError(errorType, e);
    }

    protected void handleError(int errorType, Throwable e) {
    }

    /**
     * By default it shows the server message as a toast and reports it handled; a subclass can
     * override it and return false to send API errors on to handleError.
     */
    protected boolean handleApiError(ApiException e) {
        if (TextUtils.isEmpty(e.getMessage())) {
            return false;
        } else {
            ToastHelper.showToast(mContext, e.getMessage());
            return true;
        }
    }

    @Override
    public void onComplete() {
    }
}
