/*
 * Base of the Robolectric tests: every test gets the shared ShopServer and the application
 * context, plus helpers that drive the main looper and speak the JsBridge message format to a
 * BridgeWebView. waitFor idles the main looper in 50 ms steps so results from background threads
 * can post back; pageCalls sends a message as the page would and picks out the reply with the same
 * id; sentToPage finds the app's latest push under a handler name. Tests read stored values back
 * through sp and started screens through nextStarted.
 */
package com.mall.ysm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.mall.ysm.util.base.SPUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopServer;

/** Base of the app's tests: the backend replacement, the main looper, and the page's side of the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer shop;
    protected Context app;

    @Before
    public void pointAtBackend() {
        // Backend.get starts the server only once and points the ysm.* system properties at it.
        shop = Backend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting background work (HTTP, threads) post back, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A ten-second wall-clock limit; the condition is checked after each idle, so one that
        // already holds returns on the first pass.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            // Fails the test with the given description once the limit has passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // Sleeping 20 ms between idles gives background threads real time to finish their
                // work.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected String sp(String key) {
        return SPUtils.get(app, key);
    }

    protected Intent nextStarted() {
        // Each call consumes one started activity; null means nothing else was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The page sends {handlerName, data, callbackId}; returns the app's reply, or null when there is none. */
    protected static String pageCalls(BridgeWebView web, String handler, String data) {
        // nanoTime makes each callbackId unique, so a reply to an earlier call is never taken for
        // this one.
        String id = "cb_" + System.nanoTime();
        JSONObject m = new JSONObject();
        m.put("handlerName", handler);
        m.put("data", data);
        m.put("callbackId", id);
        web.handleMessageFromPage(m.toJSONString());
        // 100 ms of idle lets handlers that answer on the main thread reply; a reply that waits on
        // background work may not be there yet, which gives null.
        idle(100);
        for (String sent : web.getMessagesToPage()) {
            JSONObject o = JSON.parseObject(sent);
            if (id.equals(o.getString("responseId"))) return o.getString("responseData");
        }
        return null;
    }

    /** The last message the app sent to the page under this handler name, or null. */
    protected static JSONObject sentToPage(BridgeWebView web, String handler) {
        List<String> sent = web.getMessagesToPage();
        // Searches from the end, so the newest message under that name is the one returned.
        for (int i = sent.size() - 1; i >= 0; i--) {
            JSONObject o = JSON.parseObject(sent.get(i));
            if (handler.equals(o.getString("handlerName"))) return o;
        }
        return null;
    }
}
