/*
 * Hosts the two main tabs after login, keeping one fragment per tab under a fixed tag and swapping
 * them by hiding and showing instead of replacing. The bottom navigation listener maps menu ids to
 * positions in TAGS and calls switchTo, which records the shown position in currentPos. Saved
 * fragment state is stripped from the instance bundle, and tab fragments are created on first use.
 * On creation it also sends the push client id for the current user to the server when one is
 * available.
 */
package com.seltavex.zzhx.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.getui.GeTuiIntentService;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.utils.statusbar.StatusBarHelper;
import com.seltavex.zzhx.views.base.BaseFragment;
import com.seltavex.zzhx.views.base.BaseTitleActivity;
import com.seltavex.zzhx.views.my.PersonFragment;
import com.seltavex.zzhx.views.work.WorkingFragment;

public class MainActivity extends BaseTitleActivity {

    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * The index in this array is the tab position used by switchTo and createFragment: 0 is the
     * working tab and 1 the personal tab.
     */
    private static final String[] TAGS = {"working", "my"};

    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx mBottomNavigation;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("悦居·酒店云管家-管理端");
        initView();
        updateClientId();
    }

    private void initView() {
        StatusBarHelper.with(this).setLayoutFullScreen(true);

        mBottomNavigation.enableAnimation(false);
        mBottomNavigation.enableShiftingMode(false);
        mBottomNavigation.enableItemShiftingMode(false);
        mBottomNavigation.setSaveEnabled(false);

        // tab_quotation maps to position 0 and tab_my to position 1. The listener returns true for
        // every id, so the tapped item always becomes selected.
        mBottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.tab_my:
                    switchTo(1);
                    break;
                case R.id.tab_quotation:
                    switchTo(0);
                    break;
                default:
                    break;
            }
            return true;
        });

        fragmentManager = getSupportFragmentManager();
        // No code in onCreate calls switchTo directly, so selecting item 0 is what the code relies
        // on to show the first fragment through the listener. fragmentManager is assigned on the
        // line above because switchTo uses it.
        mBottomNavigation.setCurrentItem(0);
    }

    private FragmentManager fragmentManager;
    /**
     * -1 means no tab has been shown yet.
     */
    private int currentPos = -1;

    /**
     * Does nothing when the requested tab is already current. On the first switch, any fragment
     * already attached under a tag in TAGS is hidden; after that only the current tab is hidden.
     * The target is reused if present, otherwise created and added once under its tag.
     * commitAllowingStateLoss lets the switch go through even after state has been saved.
     */
    private void switchTo(int toPos) {
        if (currentPos != toPos) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentPos == -1) {
                for (String t : TAGS) {
                    Fragment f = fragmentManager.findFragmentByTag(t);
                    if (f != null) {
                        ft.hide(f);
                    }
                }
            } else {
                Fragment currentFragment = fragmentManager.findFragmentByTag(TAGS[currentPos]);
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
            }

            Fragment toFragment = fragmentManager.findFragmentByTag(TAGS[toPos]);
            if (toFragment == null) {
                toFragment = createFragment(toPos);
                ft.add(R.id.fragment_container, toFragment, TAGS[toPos]);
            } else {
                ft.show(toFragment);
            }
            currentPos = toPos;
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Returns null for any position other than 0 or 1. switchTo is only called with those two.
     */
    private Fragment createFragment(int pos) {
        BaseFragment f = null;
        switch (pos) {
            case 0:
                f = new WorkingFragment();
                break;
            case 1:
                f = new PersonFragment();
                break;
            default:
                f = null;
                break;
        }
        return f;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the fragment entries after the superclass saves them means a recreated activity
        // does not restore the old fragments, so switchTo adds new ones when a tab is first
        // selected.
        removeFragmentState(outState);
    }

    protected void removeFragmentState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
    }

    /**
     * Sends the push client id together with the logged-in user id, and is skipped while the id is
     * empty. The request is not bound to a lifecycle, and both callbacks only defer to
     * MyObserver's default handling.
     */
    private void updateClientId() {
        if (!TextUtils.isEmpty(GeTuiIntentService.gtClientId)) {
            MyLog.i(TAG, "getBisUserId:" + UserManager.get().getBisUserId());
            DataManager.get().updateClientId(UserManager.get().getBisUserId(), GeTuiIntentService.gtClientId)
                    .subscribe(new MyObserver<ResultMsg>(mActivity) {
                        @Override
                        public void onNext(@NonNull ResultMsg data) {
                            super.onNext(data);
                        }

                        @Override
                        protected void handleError(int type, Throwable e) {
                            super.handleError(type, e);
                        }
                    });
        }
    }

}
