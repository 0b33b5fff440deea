package com.example.doctorclient;

import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh server stand-in on a free port, unless -Ddoctorclient.base names a
 * running one (the README's run command).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // A device has been up for a while; the login screen drops attempts in its first second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // ButterKnife re-enables clicks through a main-looper post that a reset looper drops.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Screens of earlier tests were never paused: drop their actions' subscriptions.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (System.getProperty("doctorclient.base") == null) {
            server = StubServer.start(0);
            WebUrlUtil.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
            WebUrlUtil.IMG_URL = WebUrlUtil.BASE_URL;
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens a session for a seeded doctor on the server and stores it as login does. */
    protected JSONObject loginAs(String iuid) {
        JSONObject doctor = server.find("doctors", "iuid", iuid);
        String token = server.newToken(doctor);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        MySp.setToken(ctx, iuid);
        MySp.setHeadToken(ctx, token);
        MySharedPreferencesUtil.setSessionId(ctx, "token=" + token);
        MySp.setRoogUserName(ctx, doctor.getString("name"));
        MySp.setRoogUserId(ctx, iuid);
        return doctor;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }
}
