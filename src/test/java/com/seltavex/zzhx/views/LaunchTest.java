/*
 * Boots the app under Robolectric as the launcher would. Checks that the first screen is the login
 * form, with its five controls visible and bound to the activity's fields. Then draws the window
 * into a PNG under target.
 */
package com.seltavex.zzhx.views;

import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.MyApp;
import com.seltavex.zzhx.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android does (MyApp, then the launcher activity) and saves its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @BeforeClass
    public static void api() throws Exception {
        // Api.fresh also sets zzhx.api.url to this address.
        System.out.println("[start] API stand-in at " + Api.fresh().baseUrl());
    }

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        // The launcher activity is resolved from the manifest and loaded by name, so the test does
        // not assume which class it is.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through creation to a resumed, visible state, so its views are
        // laid out before drawing.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof LoginActivity);
        for (int id : new int[]{R.id.et_user, R.id.et_phone, R.id.et_code, R.id.btn_send_code, R.id.btn_login}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        LoginActivity login = (LoginActivity) activity;
        // The fields must be the same views findViewById returns, which shows that binding ran.
        assertEquals(activity.findViewById(R.id.et_user), login.etUser);
        assertEquals(activity.findViewById(R.id.btn_login), login.btnLogin);

        View root = activity.getWindow().getDecorView();
        // The decor view must have a non-zero size here, because createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File out = new File("target/screenshot-login.png");
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
