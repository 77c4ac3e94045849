/*
 * Drives a phone-number login with an SMS verification code and, on start, an in-app upgrade
 * check. Button clicks validate the name, phone and code fields, then chain verifyCode into login,
 * so login is requested only after the server accepts the code. A successful code send starts a
 * one-second countdown held in timeCount and codeTimer, and that countdown also blocks repeat
 * sends. Meanwhile, onCreate asks the server for the latest version and, if it is newer, shows a
 * non-cancelable dialog whose button downloads the package on a background thread and hands it to
 * the system installer.
 */
package com.seltavex.zzhx.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.common.LifeCycle;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.ResultMsg;
import com.seltavex.zzhx.data.model.SysUpgradeInfo;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;
import com.seltavex.zzhx.dialog.ProgressBarDialog;
import com.seltavex.zzhx.dialog.UpdateAPKDialog;
import com.seltavex.zzhx.tools.HelpTools;
import com.seltavex.zzhx.tools.MyLog;
import com.seltavex.zzhx.tools.ToastHelper;
import com.seltavex.zzhx.views.base.BaseActivity;
import com.seltavex.zzhx.views.base.rx.UIFunctions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity {

    private final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upgrade check runs on every creation, before the user has entered anything, so an
        // outdated build can offer the update while the login screen is showing.
        sysUpgrade();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both buttons share this handler. Fields are trimmed and checked in the order name, phone,
     * code, and the first empty one shows its prompt and stops the request.
     */
    @OnClick({R.id.btn_login, R.id.btn_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String userName = etUser.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastHelper.showToast(mActivity, "请输入姓名");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast(mActivity, "请输入手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.showToast(mActivity, "请输入验证码");
                    return;
                }
                verifyCode(phone, code, userName);
                break;

            case R.id.btn_send_code:
                // A send is accepted only once the countdown has reached zero; while timeCount is
                // positive the click is silently ignored. Sending needs the name and phone but not
                // the code.
                if (timeCount <= 0) {
                    userName = etUser.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        ToastHelper.showToast(mActivity, "请输入姓名");
                        return;
                    }
                    phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastHelper.showToast(mActivity, "请输入手机号");
                        return;
                    }

                    sendCode(phone, userName);
                }
                break;
        }
    }

    /**
     * Requests an SMS code with a progress dialog, bound to the DESTROY lifecycle. Only on success
     * does it set timeCount to 60 and start the countdown, so after a failed send the button can
     * be pressed again at once.
     */
    private void sendCode(String phone, String username) {
        DataManager.get().sendCode(phone, username)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        ToastHelper.showToast(mActivity, "发送成功，请查看手机");
                        timeCount = 60;
                        startTimer();
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "发送失败");
                    }
                });
    }

    /**
     * Checks the code with the server and, only on success, calls login with the same name and
     * phone. A rejected code shows a prompt and goes no further.
     */
    private void verifyCode(String phone, String code, final String userName) {
        DataManager.get().verifyCode(phone, code, userName)
                .compose(bindLife(LifeCycle.DESTROY))
                .compose(UIFunctions.requestWithDlg(mActivity))
                .subscribe(new MyObserver<ResultMsg>(mActivity) {
                    @Override
                    public void onNext(@NonNull ResultMsg data) {
                        super.onNext(data);
                        login(userName, phone);
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "请输入正确的验证码");
                    }
                });
    }

    /**
     * Logs in and stores the returned account in UserManager before deciding whether to leave this
     * screen.
     */
    private void login(String username, String phone) {
        DataManager.get().login(username, phone)
                .compose(UIFunctions.requestWithDlg(mActivity))
                .compose(bindLife(LifeCycle.DESTROY))
                .subscribe(new MyObserver<ResponseLoginInfo>(this) {
                    @Override
                    public void onNext(@NonNull ResponseLoginInfo data) {
                        super.onNext(data);
                        ToastHelper.showToast(LoginActivity.this, "登录成功");
                        UserManager.get().setUser(new UserManager.Account(data));
                        // Only accounts whose bisUserType equals 2 go on to MainActivity. For any
                        // other value the account is still stored and the success toast shown, but
                        // this screen stays open. CLEAR_TOP with SINGLE_TOP brings an existing
                        // MainActivity to the front instead of stacking a new one, and finish
                        // removes the login screen from the back stack.
                        if (data.bisUserType == 2) {
                            Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(mainIntent);
                            finish();
                        }
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                        ToastHelper.showToast(mActivity, "登錄失敗:" + e.toString());
                    }
                });
    }

    /**
     * codeTimer and timeCount together hold the countdown. timeCount is read and changed only on
     * the UI thread, either in click handling or in the Runnable that the timer posts.
     */
    private Timer codeTimer;
    private int timeCount = 0;

    /**
     * Cancels any earlier timer first, so two timers never decrement the same counter. The task
     * first fires after one second and then every second, posting to the UI thread. For example,
     * from timeCount 60 the label shows 59 after the first tick, and the timer stops itself on the
     * sixtieth tick, when the count reaches 0.
     */
    private void startTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        codeTimer = new Timer();
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeCount--;
                        if (timeCount == 0) {
                            btnSendCode.setText("重新发送");
                            stopTimer();
                        } else {
                            btnSendCode.setText("重新发送(" + timeCount + ")");
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Null-checks the timer, so it can be called when no countdown is running, as onDestroy may
     * do.
     */
    private void stopTimer() {
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from posting label updates after the activity is
        // destroyed.
        stopTimer();
    }


    /**
     * Fetches the server's upgrade info. An error goes only to the default MyObserver handling, so
     * a failed check leaves the login screen as it is.
     */
    private void sysUpgrade() {
        DataManager.get().sysUpgrade()
                .compose(UIFunctions.requestWithDlg(mActivity))
                .compose(bindLife(LifeCycle.DESTROY))
                .subscribe(new MyObserver<SysUpgradeInfo>(this) {
                    @Override
                    public void onNext(SysUpgradeInfo data) {
                        super.onNext(data);
                        // Versions are compared as integers after removing "v" and every dot. App
                        // "v1.2.3" becomes 123 and server "1.3.0" becomes 130, so 123 < 130 shows
                        // the dialog. If either string fails HelpTools.isNum after stripping, no
                        // dialog appears.
                        String versionName = AppUtils.getAppVersionName().replace("v", "").replace(".", "");
                        String serverVersion = data.version.replace(".", "");
                        if (HelpTools.isNum(versionName) && HelpTools.isNum(serverVersion) && Integer.valueOf(versionName) < Integer.valueOf(serverVersion)) {
                            UpdateAPKDialog dialog = new UpdateAPKDialog(LoginActivity.this, data);
                            dialog.setOnItemClick(new UpdateAPKDialog.OnBtnClick() {
                                @Override
                                public void onClick() {
                                    downLoadApk(data.url, data);
                                }
                            });
                            dialog.show();
                            // Made non-cancelable, so the back key does not close it.
                            dialog.setCancelable(false);
                        }
                    }

                    @Override
                    protected void handleError(int type, Throwable e) {
                        super.handleError(type, e);
                    }
                });
    }

    /**
     * Shows a non-cancelable progress dialog, then does the network download and the install on a
     * new thread, because Android does not allow network IO on the main thread.
     */
    private void downLoadApk(String downUrl, SysUpgradeInfo data) {
        final ProgressBarDialog progressBarDialog = new ProgressBarDialog(LoginActivity.this);
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();
        if (progressBarDialog != null) {
            new Thread() {
                public void run() {
                    try {
                        // The steps are download, a three-second pause, then the installer intent.
                        // Any exception along the way is logged and reported with a network-error
                        // toast on the UI thread, and the dialog is closed.
                        File file = getFileFromServer(downUrl, progressBarDialog);
                        sleep(3000);
                        installApk(file);
                        progressBarDialog.dismiss();
                    } catch (Exception e) {
                        MyLog.i("FirstActivity", "安装异常：" + e.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast(LoginActivity.this, R.string.network_exception);
                                progressBarDialog.dismiss();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private void installApk(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(LoginActivity.this, "com.aicm.aicm_android.fileprovider", file);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            MyLog.i(TAG, "contentUri:" + apkUri.getPath());
            startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    }

    /**
     * Downloads into a fixed file name in the external storage root, overwriting any earlier
     * download, and returns that file. If external storage is not mounted, it returns null without
     * connecting. The connect timeout is 5000 ms.
     */
    private File getFileFromServer(String path, ProgressBarDialog myProgressBar) throws Exception {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            InputStream is = conn.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(),
                    "aicm.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // Progress is the percentage of bytes written against the server's Content-Length
                // and is recomputed after each read of up to 1024 bytes. For example, 512 of 2048
                // bytes gives 0.25 * 100 = 25.
                int pro = (int) ((total * 1.0f / conn.getContentLength()) * 100);
                myProgressBar.setLineProgress(pro);
            }
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }
}
