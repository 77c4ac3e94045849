/*
 * Runs LoginActivity against a test server that restarts with fresh data before every test. Tests
 * read sent codes straight from the server rather than by SMS. Api.await spins the main looper
 * until replies from other threads have been handled.
 */
package com.seltavex.zzhx.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.dialog.ProgressBarDialog;
import com.seltavex.zzhx.dialog.UpdateAPKDialog;
import com.seltavex.zzhx.getui.GeTuiIntentService;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The login screen against the API stand-in: codes, login, the update check, and the push client id. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * With the name 李四, this phone number logs in as u1002.
     */
    private static final String PHONE = "13900000000";
    /**
     * Replaced before each test. Api.fresh reuses the previous port, so the address the app was
     * given stays valid.
     */
    private ApiServer server;

    @BeforeClass
    public static void api() throws Exception {
        // Starts a server once, so the first per-test restart has a port to reuse.
        Api.fresh();
    }

    @Before
    public void fresh() throws Exception {
        server = Api.fresh();
        // Clears any user left signed in by an earlier test.
        UserManager.get().setUser(null);
    }

    private LoginActivity open(String name, String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.etUser.setText(name);
        a.etPhone.setText(phone);
        return a;
    }

    @Test
    public void sendsACodeAndCountsDown() throws Exception {
        LoginActivity a = open("李四", PHONE);
        a.btnSendCode.performClick();
        // The countdown text appears only after a successful send, and 59 shows the countdown has
        // started.
        Api.await(() -> "重新发送(59)".equals(a.btnSendCode.getText().toString()));
        assertEquals("发送成功，请查看手机", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.codeFor(PHONE));
    }

    /** Sends a code to the phone and logs in with it; returns the login screen once it has closed. */
    private LoginActivity logIn(String name, String phone) throws Exception {
        LoginActivity a = open(name, phone);
        a.btnSendCode.performClick();
        // Reads the code the server issued instead of waiting for an SMS.
        Api.await(() -> server.codeFor(phone) != null);
        a.etCode.setText(server.codeFor(phone));
        a.btnLogin.performClick();
        // A successful login finishes the screen, so this waits for the full round trip.
        Api.await(a::isFinishing);
        return a;
    }

    @Test
    public void logsInWithTheSentCode() throws Exception {
        LoginActivity a = logIn("李四", PHONE);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.get().isLogin());
        assertEquals("u1002", UserManager.get().getBisUserId());
    }

    @Test
    public void refusesAnEmptyNameAndAWrongCode() throws Exception {
        LoginActivity a = open("", PHONE);
        a.btnSendCode.performClick();
        // The empty name is refused before any request is sent, so the toast is already there
        // without waiting.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        a.etUser.setText("李四");
        a.etCode.setText("0");
        a.btnLogin.performClick();
        // An API error shows the server's message (MyObserver.handleApiError), not handleError's toast
        Api.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused send never reached the server, so it holds no code for this phone.
        assertNull(server.codeFor(PHONE));
        assertFalse(UserManager.get().isLogin());
        assertFalse(a.isFinishing());

        // no name and phone pair logs in without a code
        open("张三", "13800000000").btnLogin.performClick();
        Api.await(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast())); // idles, so ButterKnife takes later clicks
        assertFalse(UserManager.get().isLogin());
    }

    private UpdateAPKDialog update(String force) throws Exception {
        // Edits the upgrade record in place; the activity built next checks it while starting up.
        server.data().getAsJsonObject("upgrade").addProperty("version", "1.0.1");
        server.data().getAsJsonObject("upgrade").addProperty("force", force);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Api.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAPKDialog);
        UpdateAPKDialog d = (UpdateAPKDialog) ShadowDialog.getLatestDialog();
        // The version shows with a v prefix, and the notes keep their line break.
        assertEquals("v1.0.1", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题\n优化订单列表", ((TextView) d.findViewById(R.id.tv_info)).getText().toString());
        return d;
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // External storage must read as mounted, or the download has nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateAPKDialog d = update("0");
        // With force 0 the button row is hidden and only OK shows.
        assertEquals(View.GONE, d.findViewById(R.id.ll_btn).getVisibility());
        assertTrue(d.findViewById(R.id.btn_ok).isShown());
        d.findViewById(R.id.btn_ok).performClick();
        assertFalse(d.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressBarDialog && progress.isShowing());
        // The install intent is started on the application once the download completes.
        Api.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer as a content URI from the file provider, not as a file
        // path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.aicm.aicm_android.fileprovider", install.getData().getAuthority());
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), "aicm.apk").length());
        Api.await(() -> !progress.isShowing());
    }

    @Test
    public void forcedUpdateCanBeCancelledAndSameVersionShowsNothing() throws Exception {
        UpdateAPKDialog d = update("1");
        // With force 1 the row holding cancel replaces the single OK button.
        assertEquals(View.GONE, d.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_btn).getVisibility());
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
        // Cancel only closes the dialog; no other dialog follows it.
        assertEquals(d, ShadowDialog.getLatestDialog());

        server.data().getAsJsonObject("upgrade").addProperty("version", "1.0.0");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Startup must show a new dialog during the check. Once that dialog closes, the reply has
        // been handled and the assertion below is meaningful.
        Dialog progress = ShadowDialog.getLatestDialog();
        Api.await(() -> !progress.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateAPKDialog);
    }

    private String gtId() {
        JsonElement id = Api.user("u1001").get("gtClientId");
        // Once the id is cleared, the server stores a JSON null, which reads as null here.
        return id.isJsonNull() ? null : id.getAsString();
    }

    @Test
    public void loginReportsThePushIdAndLogoutUnbindsIt() throws Exception {
        LoginActivity a = logIn("张三", "13800000000");
        assertEquals("u1001", UserManager.get().getBisUserId());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(GeTuiIntentService.gtClientId);
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity reports the id. The wait ends once the server stores the same value for
        // u1001.
        Api.await(() -> GeTuiIntentService.gtClientId.equals(gtId()));

        m.findViewById(R.id.tab_my).performClick();
        // Idling lets the tab switch finish, so the logout view exists before it is clicked.
        shadowOf(getMainLooper()).idle();
        m.findViewById(R.id.tv_logout).performClick();
        Api.await(m::isFinishing);
        // Logout clears the id on the server, signs the user out and returns to the login screen.
        assertNull(gtId());
        assertFalse(UserManager.get().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }
}
