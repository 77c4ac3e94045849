/*
 * Base activity that locks portrait, inflates the layout from getLayoutId and binds ButterKnife
 * when asked, and publishes each lifecycle step both as mLifeCycle and through a BehaviorSubject.
 * bindLife turns that stream into a transformer that ends an Observable when a chosen step
 * arrives. onSaveInstanceState marks the bundle so that a later re-creation restores user info
 * once per process, and onDestroy unbinds views and clears InputMethodManager references to this
 * activity.
 */
package com.seltavex.zzhx.views.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seltavex.zzhx.common.LifeCycle;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.tools.MyLog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {
    private final String TAG = BaseActivity.class.getSimpleName();

    @LayoutRes
    public int getLayoutId(){ return 0;};

    protected AppCompatActivity mActivity;

    protected Unbinder mUnbinder;

    protected LifeCycle mLifeCycle;
    /**
     * Holds only the latest step and replays it to new subscribers, which bindLife relies on.
     */
    private BehaviorSubject<LifeCycle> mLifeCycleSubject = BehaviorSubject.create();

    /**
     * Static, so the restore runs at most once per process however many activities are re-created
     * from saved state.
     */
    private static boolean sUserRestored = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag exists only in bundles written by onSaveInstanceState, so a fresh launch skips
        // this; it runs before super.onCreate so user info is back before the framework restores
        // saved state.
        if (savedInstanceState != null && savedInstanceState.getInt("flag") == 1 && !sUserRestored){
            UserManager.get().restoreUserInfo();
            sUserRestored = true;
        }

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mActivity = this;

        int id = getLayoutId();
        // A layout id of 0, the default, means no content is set and nothing is bound.
        if (id > 0){
            setContentView(getLayoutId());
            if (invokeButterKnife()){
                mUnbinder = ButterKnife.bind(this);
            }
        }


        mLifeCycle = LifeCycle.CREATE;
        mLifeCycleSubject.onNext(LifeCycle.CREATE);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();

        mLifeCycle = LifeCycle.START;
        mLifeCycleSubject.onNext(LifeCycle.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();

        mLifeCycle = LifeCycle.RESUME;
        mLifeCycleSubject.onNext(LifeCycle.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();

        mLifeCycle = LifeCycle.PAUSE;
        mLifeCycleSubject.onNext(LifeCycle.PAUSE);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();

        mLifeCycle = LifeCycle.STOP;
        mLifeCycleSubject.onNext(LifeCycle.STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodLeak();
        if (mUnbinder != null){
            mUnbinder.unbind();
        }
        mLifeCycle = LifeCycle.DESTROY;
        mLifeCycleSubject.onNext(LifeCycle.DESTROY);
    }

    /**
     * 若{@link #getLayoutId()}成员使用了ButterKnife来作注解依赖注入,
     * 请覆盖本方法返回true,
     * 默认为true
     *
     * @return true
     */
    protected boolean invokeButterKnife(){
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", 1);
    }


    /**
     * rx绑定生命周期
     * Observable.compose(bindLife())
     *
     * @param <T> 泛型
     * @param lifeCycle 结束上游发射的生命周期状态
     * @return 在该生命周期状态到达时结束上游的转换器
     */
    public <T> ObservableTransformer<T,T> bindLife(LifeCycle lifeCycle){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Example: bindLife(PAUSE) subscribed while in RESUME skips the replayed RESUME,
                // then PAUSE passes, take(1) emits once and takeUntil completes the upstream. If
                // PAUSE is already the latest value, the upstream ends at once; a step passed
                // earlier, such as START while in RESUME, waits for its next occurrence.
                Observable<LifeCycle> takeUtil = mLifeCycleSubject.skipWhile(life -> !life.equals(lifeCycle)) //过滤掉 不等于lifeCycle的生命周期状态
                        .take(1);  //只触发一次, 觉测到该状态时
                return upstream.takeUntil(takeUtil);  // 就会结束上游的发射
            }
        };

    }

    /**
     * 修复输入法内存泄露
     */
    private void fixInputMethodLeak(){
        InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        String[]fields = new String[]{"mCurRootView","mServedView","mNextServedView"};
        Field field;
        for(String fieldName:fields){
            // Each field is tried on its own; if one is missing or inaccessible on this platform
            // the error is logged and the loop moves on to the next.
            try{
                field= InputMethodManager.class.getDeclaredField(fieldName);
                if(field != null){
                    field.setAccessible(true);
                    View view = (View) field.get(imm);
                    // Only references whose view belongs to this activity are nulled, leaving
                    // views of other windows in place.
                    if(view != null && view.getContext() == mActivity){
                        field.set(imm, null);
                    }
                }
            }catch(Throwable e){
                MyLog.e(TAG,"fixInputMethodLeak:"+e);
            }
        }
    }
}
