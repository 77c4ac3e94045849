/*
 * Activity with a fixed title-bar shell layout into which subclasses put their own content, either
 * a layout id or a view. Binding is held back in the base class and done here after the content is
 * added, so the subclass's annotated views exist when ButterKnife resolves them.
 */
package com.seltavex.zzhx.views.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.utils.ViewUtils;
import com.seltavex.zzhx.utils.statusbar.StatusBarHelper;

public abstract class BaseTitleActivity extends BaseActivity {
    protected Context mContext;
    FrameLayout mContent;
    LinearLayout mLl1;
    View mReturn;
    /**
     * 普通标题
     */
    TextView mTvTitle;
    /**
     * 可点击的 右边 文字
     */
    TextView mTextRight;
    /**
     * 右边 图标(记得设置可见与不可见)
     */
    ImageView mImageRight;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_title;
    }

    /**
     * Final false stops BaseActivity binding before the subclass content is in the shell.
     */
    @Override
    protected final boolean invokeButterKnife() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mContent = ButterKnife.findById(this, R.id.content);
        mTvTitle = ButterKnife.findById(this, R.id.tv_title);
        mLl1 = ButterKnife.findById(this, R.id.ll_1);
        mTextRight = ButterKnife.findById(this, R.id.tv_right);
        mImageRight = ButterKnife.findById(this, R.id.iv_right);
        mReturn = ButterKnife.findById(this, R.id.iv_return);
        // The binding at the end of onCreate sets a debounced listener on this same view,
        // replacing this one; both call finish.
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarHelper.with(this)
                .setLayoutFullScreen(true)
                .titleBarPadding(mLl1);
        // A positive layout id wins; otherwise getContentView is used, and null leaves the content
        // area empty.
        int layoutId = getContentLayoutId();
        if (layoutId > 0){
            ViewUtils.inflate(this, layoutId, mContent, true);
        } else {
            View view = getContentView();
            if (view !=null){
                mContent.addView(view);
            }
        }

        // Stored in mUnbinder so BaseActivity.onDestroy unbinds it.
        mUnbinder = ButterKnife.bind(this);
    }

    public int getContentLayoutId() {
        return 0;
    };

    public View getContentView() {
        return null;
    }


    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    public void setTitleText(@StringRes int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * Only ever makes the return view visible; nothing here hides it.
     */
    public void setReturn() {
        mReturn.setVisibility(View.VISIBLE);
    }

    /**
     * 获取右边 文字控件
     * @return TextView
     */
    public TextView getRightText() {
        return mTextRight;
    }

    /**
     * 获取右边 图标控件
     * @return ImageView
     */
    public ImageView getRightIcon() {
        return mImageRight;
    }


    @OnClick(R.id.iv_return)
    protected void onClickReturn() {
        finish();
    }
}
