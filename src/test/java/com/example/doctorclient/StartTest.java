/*
 * Starts SplashActivity with the phone-state permission and follows where it goes, choosing the
 * branch through the server: its normal answer, a stopped server, or a different stored version.
 * launch() grants the permission and then reports the grant to the activity itself. The tests then
 * poll with TestBase.waitFor until the splash finishes or a dialog or toast appears.
 */
package com.example.doctorclient;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher → version check → MainActivity or the update offer. With
 * -Ddoctorclient.base=… the first test is the README's way to run the app against a server.
 */
public class StartTest extends TestBase {

    private SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Hands the activity a grant for request code 1 directly, as the permission system would
        // after the user allowed it.
        s.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return s;
    }

    @Test
    public void launcherOpensMainWhenVersionMatches() {
        SplashActivity s = launch();
        waitFor(s::isFinishing);
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An always-true condition makes waitFor run the main looper once for 20 ms, so work
        // MainActivity posted on start runs before its texts are read.
        waitFor(() -> true);
        StringBuilder shown = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), shown);
        System.out.println("First screen shows:" + shown);
    }

    @Test
    public void failedVersionCheckOpensMain() {
        // With the server stopped the version request cannot succeed, yet the splash must still
        // move on to MainActivity.
        server.stop();
        SplashActivity s = launch();
        waitFor(s::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherVersionOffersUpdateAndDownloadsIt() {
        server.db.put("version", "yizhitong_doctorclient_9.9");
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_updata_ok).performClick();
        // The stand-in's file is not a signed package of this app, so the install is refused.
        waitForToast("更新异常中断，请重试！");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_updata_ok).getVisibility());
        // A download that breaks off brings the button back as well.
        server.stop();
        // Both attempts raise the same text, so the first toast is cleared; otherwise waitForToast
        // would match it at once.
        ShadowToast.reset();
        d.findViewById(R.id.tv_updata_ok).performClick();
        waitForToast("更新异常中断，请重试！");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_updata_ok).getVisibility());
    }

    /**
     * Depth-first over the tree, skipping any INVISIBLE or GONE view together with all its
     * children; each non-empty TextView, buttons and edit fields included, adds " [text]", so
     * labels a and b give " [a] [b]".
     */
    private static void collectTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
