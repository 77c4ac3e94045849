/*
 * Opens the "my" tab of MainActivity for a signed-in user and checks the profile fields, the bound
 * room grid and the on-duty switch. Each test first edits the user's record through Api.user, then
 * drives a refresh or a tap and waits for the screen or the record to agree. The activity
 * controller is kept in a field, so one test can pause and resume the activity. BindRoomActivity
 * is built from the intent the fragment starts, so the bind flow runs end to end. The static
 * IS_REFRESH flag is the link between a successful bind and the fragment reloading its rooms.
 */
package com.seltavex.zzhx.views.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.data.model.RoomData;
import com.seltavex.zzhx.views.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab (profile, rooms, refresh, duty switch) and binding a room, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * Set by open(), so a test can reach the started activity or cycle it with pause() and
     * resume().
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void api() throws Exception {
        Api.fresh();
    }

    /**
     * A fresh API per test undoes the name, phone, duty and room edits the tests make to user
     * records.
     */
    @Before
    public void fresh() throws Exception {
        Api.fresh();
    }

    @Test
    public void showsTheUserAndRefreshesFromTheServer() throws Exception {
        // u1001 is on duty, with three rooms bound, 8101 to 8103.
        PersonFragment f = open("u1001");
        assertEquals("张三", f.tvUsername.getText().toString());
        assertEquals("13800000000", f.tvPhone.getText().toString());
        assertEquals(R.drawable.icon_draw_bill, shadowOf(f.imgHead.getDrawable()).getCreatedFromResId());
        assertEquals("版本号：1.0.0", f.tvVersionCode.getText().toString());
        assertTrue(f.btnWork.isChecked());
        // The room grid loads after the profile fields, so this waits for all three rooms.
        Api.await(() -> rooms(f).size() == 3);
        assertEquals(Arrays.asList("8101", "8102", "8103"), rooms(f));

        JsonObject u = Api.user("u1001");
        u.addProperty("bisUserName", "张三丰");
        // Replaces the third room code in place, so after the refresh the grid should read 8101,
        // 8102, 8105 in that order.
        u.getAsJsonArray("rooms").set(2, new JsonPrimitive("8105"));
        Api.pull(f.mRefreshLayout);
        Api.await(() -> "张三丰".equals(f.tvUsername.getText().toString()));
        Api.await(() -> rooms(f).contains("8105"));
        assertEquals(Arrays.asList("8101", "8102", "8105"), rooms(f));
        assertTrue(f.btnWork.isChecked());
    }

    @Test
    public void offDutyUserSeesTheSwitchOff() throws Exception {
        PersonFragment f = open("u1002");
        // For u1002 the stored isWorking is 2, which the switch shows as off. Value 1 is shown as
        // on.
        assertFalse(f.btnWork.isChecked());
        Api.user("u1002").addProperty("bisUserPhone", "13900000009");
        Api.pull(f.mRefreshLayout);
        Api.await(() -> "13900000009".equals(f.tvPhone.getText().toString()));
        assertFalse(f.btnWork.isChecked());
        // The refresh changes only what is shown. The stored duty is still 2 afterwards.
        assertEquals(2, Api.user("u1002").get("isWorking").getAsInt());
    }

    @Test
    public void workSwitchSendsTheDutyAndTurnsBackOnAnError() throws Exception {
        PersonFragment f = open("u1001");
        // Turning the switch off sends duty 2. The next tap sends 1. The test waits on the dialog,
        // because it closes only when the answer is in.
        f.btnWork.performClick();
        // the progress dialog keeps the switch from a second tap until the answer is in
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, Api.user("u1001").get("isWorking").getAsInt());
        assertFalse(f.btnWork.isChecked());
        f.btnWork.performClick();
        Api.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Api.user("u1001").get("isWorking").getAsInt());
        assertTrue(f.btnWork.isChecked());

        // a refused change turns the switch back and sends nothing more
        Api.user("u1001").addProperty("bisUserId", "u1001-gone");
        // Counted before the tap. Exactly one more shown dialog means one progress dialog for the
        // single refused request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        f.btnWork.performClick();
        Api.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(f.btnWork.isChecked());
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bindRoomChecksTheEntryAndShowsTheNewRoom() throws Exception {
        PersonFragment f = open("u1001");
        Api.await(() -> rooms(f).size() == 3);
        // The flag is static, so it is cleared first. That way the check at the end can only pass
        // if the bind itself set it.
        PersonFragment.IS_REFRESH = false;
        f.getView().findViewById(R.id.rl_bind_room).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BindRoomActivity.class.getName(), intent.getComponent().getClassName());
        BindRoomActivity b = Robolectric.buildActivity(BindRoomActivity.class, intent).setup().get();

        // Blank input is rejected on the spot with a toast, before any request, so no wait is
        // needed.
        b.etRoom.setText("  ");
        b.btnBindRoom.performClick();
        assertEquals("请输入需要绑定的房间号", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click only after a frame
        b.etRoom.setText("9999");
        b.btnBindRoom.performClick();
        // An unknown room is refused by the server. The screen stays open, and the user still has
        // three rooms.
        Api.await(() -> "房间号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertEquals(3, Api.user("u1001").getAsJsonArray("rooms").size());

        // A good room finishes the screen, adds 8105 to the user's rooms and sets IS_REFRESH.
        b.etRoom.setText("8105");
        b.btnBindRoom.performClick();
        Api.await(b::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Api.user("u1001").getAsJsonArray("rooms").contains(new JsonPrimitive("8105")));
        assertTrue(PersonFragment.IS_REFRESH);
        // Pausing and resuming MainActivity is what lets the fragment act on IS_REFRESH and load
        // the new room.
        main.pause().resume();
        Api.await(() -> rooms(f).contains("8105"));
    }

    /** Signs the user in, starts MainActivity and taps the "my" tab. */
    private PersonFragment open(String user) throws Exception {
        Api.signIn(user);
        // Stored in the field so the bind test can later find the started activity and cycle its
        // lifecycle.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_my).performClick();
        // The tab switch commits the fragment asynchronously, so this waits until the "my" tag can
        // be found.
        Api.await(() -> main.get().getSupportFragmentManager().findFragmentByTag("my") != null);
        return (PersonFragment) main.get().getSupportFragmentManager().findFragmentByTag("my");
    }

    /**
     * Gives an empty list until the grid has an adapter. The null check in the loop covers the
     * time before the first load.
     */
    private static List<String> rooms(PersonFragment f) {
        List<String> codes = new ArrayList<>();
        ListAdapter adapter = f.gridview.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            codes.add(((RoomData) adapter.getItem(i)).roomTypeCode);
        }
        return codes;
    }
}
