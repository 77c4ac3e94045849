/*
 * Upgrade prompt built from a SysUpgradeInfo. The constructor inflates dialog_update_apk at 80%
 * width, shows the version and description, and picks the visible buttons from force. Either OK
 * button runs the registered OnBtnClick and then dismisses; cancel only dismisses.
 */
package com.seltavex.zzhx.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.data.model.SysUpgradeInfo;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.views.base.BaseDialog;

/**
 * Function：升级弹窗
 *
 */
public class UpdateAPKDialog extends BaseDialog {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_ok_1)
    Button btnOk1;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    private OnBtnClick onBtnClick;

    private final String TAG = UpdateAPKDialog.class.getSimpleName();

    /**
     * force 为 "0" 时只显示单个确认按钮，否则显示按钮组
     */
    public UpdateAPKDialog(@NonNull Context context, SysUpgradeInfo upgradeInfo) {
        super(context);
        setContentView(R.layout.dialog_update_apk);
        setWidthRatio(0.8f);

        // The version gets a v prefix, so 1.2.0 shows as v1.2.0.
        tvVersion.setText("v" + upgradeInfo.version);
        // Each && in desc becomes a line break, so "Fix A&&Fix B" shows on two lines.
        String versionInfo = upgradeInfo.desc.replace("&&", "\n");
        MyLog.i(TAG, "versionInfo:" + versionInfo);
        tvInfo.setText(versionInfo);

        // The comparison is exact: "0" hides llBtn and shows btnOk, and any other value, such as
        // "1", does the reverse.
        if (upgradeInfo.force.equals("0")) {
            llBtn.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
        } else {
            llBtn.setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.GONE);
        }
    }

    public UpdateAPKDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A new listener replaces the old one; with none set, the OK buttons only dismiss.
     */
    public void setOnItemClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    @OnClick({R.id.btn_ok, R.id.btn_ok_1})
    void onClickOk(View view) {
        if (onBtnClick != null) {
            onBtnClick.onClick();
        }
        // dismiss runs after the callback, so the listener runs while the dialog is still showing.
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void onClickCancel() {
        dismiss();
    }

    public interface OnBtnClick {
        void onClick();
    }

}
