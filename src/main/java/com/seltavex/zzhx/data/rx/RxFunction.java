/*
 * Reusable RxJava2 transformers for Retrofit calls that return ResultMsg. checkCode turns any
 * non-200 code into an ApiException error, applyScheduler subscribes on the io scheduler and
 * delivers on the Android main thread, and loadData chains the two in that order. errorIfNullData
 * and emptyIfNullList then unwrap the payload, either failing or substituting an empty list when
 * data is null.
 */
package com.seltavex.zzhx.data.rx;

import com.seltavex.zzhx.data.ApiException;
import com.seltavex.zzhx.data.model.ResultMsg;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：RxJava2通用转化器
 *
 */
public class RxFunction {

    /**
     * 应用线程
     *
     */
    public static <T> ObservableTransformer<T, T> applyScheduler() {
        // Passing true delays errors, so items already emitted still reach the main thread before
        // onError is delivered.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true);
    }

    /**
     * 对于code错误的数据，直接抛出异常{@link ApiException}
     *
     * @param <R> 数据类型
     */
    public static <R, T extends ResultMsg<R>> ObservableTransformer<T, ResultMsg<R>> checkCode() {
        return upstream -> upstream.flatMap(result -> {
            // 返回码！=200 即为错误状态，抛出异常；
            if (result.code != ResultMsg.SUCCESS) {
                // For example, code 401 becomes ApiException(401, message) and ends the stream
                // through onError.
                return Observable.error(new ApiException(result.code, result.message));
            }
            return Observable.just(result);
        });
    }

    public static <R, T extends ResultMsg<R>> ObservableTransformer<T, ResultMsg<R>> loadData() {
        // The code check runs before the thread switch, so it executes on the io thread while the
        // resulting ApiException still arrives on the main thread.
        return upstream -> upstream.compose(checkCode())
                .compose(RxFunction.applyScheduler());
    }

    /**
     * 如果返回数据为空，就直接“数据异常”；其他不作处理
     *
     * @param <R> 真正的返回数据
     */
    public static <R, T extends ResultMsg<R>> ObservableTransformer<T, R> errorIfNullData() {
        return upstream -> upstream
                .flatMap(t ->
                        // 判断返回是否為空，如果返回为空，就直接“数据异常”；其他不作处理；
                        t.data == null ?
                                Observable.error(new ApiException(-999999, "数据异常")) :
                                Observable.just(t.data)
                );
    }

    /**
     * 如果List集合为空，那么创建一个长度为0的空集合返回；其他不作处理；
     *
     * @param <R> 真正的返回数据
     */
    public static <R, T extends ResultMsg<List<R>>> ObservableTransformer<T, List<R>> emptyIfNullList() {
        return upstream -> upstream
                .map(t ->
                        t.data == null ? new ArrayList<R>() : t.data
                );
    }
}
