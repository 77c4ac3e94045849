/*
 * Shows three order tabs (unprocessed, processing, finished) for the title and order type passed
 * in the launching intent, with one list fragment visible at a time in a shared container. Tapping
 * a tab row recolours the labels, moves the indicator image, updates the count badges and calls
 * switchTo. switchTo hides the current fragment and either shows the target or creates it under
 * its tag. The unprocessed and processing fragments get a reference to this activity when created.
 * They report counts back through setTvUnprocess and setTvProcessing, which store the number and
 * redraw the badge.
 */
package com.seltavex.zzhx.views.work;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.base.BaseTitleActivity;

public class OrderListActivity extends BaseTitleActivity {
    /**
     * Indexed by tab position: switchTo, createFragment and currentPos all use 0 for unprocessed,
     * 1 for processing and 2 for finished.
     */
    private static final String [] TAGS = {"unprocess","processing","finish"};

    @BindView(R.id.img_unprocess)
    ImageView imgUnprocess;
    @BindView(R.id.img_processing)
    ImageView imgProcessing;
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_unprocess_count)
    TextView tvUnprocessCount;
    @BindView(R.id.tv_processing_count)
    TextView tvProcessingCount;
    @BindView(R.id.tv_unprocess)
    TextView tvUnprocess;
    @BindView(R.id.tv_processing)
    TextView tvProcessing;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    private FragmentManager fragmentManager;
    /**
     * -1 means no tab has been shown yet. In that case the first switchTo hides every fragment the
     * manager already holds under one of the tags.
     */
    private int currentPos = -1;
    private Resources mResources;
    private final String TAG = OrderListActivity.class.getSimpleName();

    /**
     * These are the last counts the fragments reported. They are kept so a tab's badge can be
     * redrawn when the user comes back to that tab.
     */
    private int unprocessCount = 0;
    private int processingCount = 0;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("orderTitle");
        setTitleText(title);
        setReturn();

        mResources = getResources();
        fragmentManager = getSupportFragmentManager();
        // Opens the unprocessed tab first. The fragments read "orderType" from this activity's
        // intent, so the launching intent must carry it.
        switchTo(0);
    }

    @OnClick({R.id.rl_unprocess,R.id.rl_processing,R.id.rl_finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_unprocess:
                // The indicator image doubles as the selected flag, so tapping the tab that is
                // already selected changes nothing.
                if (imgUnprocess.getVisibility() != View.VISIBLE) {
                    tvUnprocess.setTextColor(mResources.getColor(R.color.btn_green));
                    imgUnprocess.setVisibility(View.VISIBLE);
                    tvProcessing.setTextColor(mResources.getColor(R.color.black));
                    imgProcessing.setVisibility(View.INVISIBLE);
                    tvFinish.setTextColor(mResources.getColor(R.color.black));
                    imgFinish.setVisibility(View.INVISIBLE);

                    // Only the selected tab shows its badge, and only for a positive count;
                    // selecting the finished tab hides both badges.
                    tvProcessingCount.setVisibility(View.GONE);

                    if (unprocessCount <= 0) {
                        tvUnprocessCount.setVisibility(View.GONE);
                    } else {
                        tvUnprocessCount.setText(""+unprocessCount);
                        tvUnprocessCount.setVisibility(View.VISIBLE);
                    }

                    switchTo(0);
                }
                break;
            case R.id.rl_processing:
                if (imgProcessing.getVisibility() != View.VISIBLE) {
                    tvProcessing.setTextColor(mResources.getColor(R.color.btn_green));
                    imgProcessing.setVisibility(View.VISIBLE);
                    tvUnprocess.setTextColor(mResources.getColor(R.color.black));
                    imgUnprocess.setVisibility(View.INVISIBLE);
                    tvFinish.setTextColor(mResources.getColor(R.color.black));
                    imgFinish.setVisibility(View.INVISIBLE);

                    tvUnprocessCount.setVisibility(View.GONE);

                    if(processingCount<=0){
                        tvProcessingCount.setVisibility(View.GONE);
                    }else{
                        tvProcessingCount.setText(""+processingCount);
                        tvProcessingCount.setVisibility(View.VISIBLE);
                    }

                    switchTo(1);

                }
                break;
            case R.id.rl_finish:
                if (imgFinish.getVisibility() != View.VISIBLE) {
                    tvFinish.setTextColor(mResources.getColor(R.color.btn_green));
                    imgFinish.setVisibility(View.VISIBLE);
                    tvProcessing.setTextColor(mResources.getColor(R.color.black));
                    imgProcessing.setVisibility(View.INVISIBLE);
                    tvUnprocess.setTextColor(mResources.getColor(R.color.black));
                    imgUnprocess.setVisibility(View.INVISIBLE);

                    tvProcessingCount.setVisibility(View.GONE);
                    tvUnprocessCount.setVisibility(View.GONE);

                    switchTo(2);

                }
                break;
        }
    }

    /**
     * A count of zero or less hides the badge. The badge is updated whichever tab is currently
     * selected.
     */
    public void setTvUnprocess(int count) {
        MyLog.i(TAG,"显示的待处理中总数："+count);
        this.unprocessCount = count;
        if(unprocessCount<=0){
            tvUnprocessCount.setVisibility(View.GONE);
        }else{
            tvUnprocessCount.setText(""+unprocessCount);
            tvUnprocessCount.setVisibility(View.VISIBLE);
        }
    }

    public void setTvProcessing(int count) {
        MyLog.i(TAG,"显示的处理中总数："+count);
        this.processingCount=count;
        if(processingCount<=0){
            tvProcessingCount.setVisibility(View.GONE);
        }else{
            tvProcessingCount.setText(""+processingCount);
            tvProcessingCount.setVisibility(View.VISIBLE);
        }

    }

    private void switchTo(int toPos) {
        // Switching to the position already shown does nothing, so repeated taps or calls add no
        // transactions.
        if (currentPos != toPos) {
            FragmentTransaction ft = fragmentManager.beginTransaction();

            // 解决多次创建Fragment问题
            if (currentPos == -1) {
                for (String tag : TAGS) {
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        ft.hide(fragment);
                    }
                }
            } else {
                Fragment currentFragment = fragmentManager.findFragmentByTag(TAGS[currentPos]);
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
            }

            // Fragments are created once and added under their tag. Later visits find them by tag
            // and only show them, so their loaded lists are kept.
            Fragment toFragment = fragmentManager.findFragmentByTag(TAGS[toPos]);
            if (toFragment == null) {
                toFragment = createFragment(toPos);
                ft.add(R.id.fragment_container, toFragment, TAGS[toPos]);
            } else {
                ft.show(toFragment);
            }
            currentPos = toPos;
            // commitAllowingStateLoss lets the switch go through even after the activity state has
            // been saved, where commit would throw; such a transaction may not survive a state
            // restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null for positions outside 0–2. The finished fragment gets no activity reference and
     * reports no count.
     */
    private Fragment createFragment(int pos) {
        BaseFragment fragment=null;
        switch (pos) {
            case 0:
                UnProcessFragment unProcessFragment = new UnProcessFragment();
                fragment=unProcessFragment;
                unProcessFragment.setOrderListActivity(this);
                break;
            case 1:
                ProcessingFragment processingFragment = new ProcessingFragment();
                processingFragment.setOrderListActivity(this);
                fragment=processingFragment;
                break;
            case 2:
                fragment=new FinishFragment();
                break;
        }
        return fragment;
    }
}
