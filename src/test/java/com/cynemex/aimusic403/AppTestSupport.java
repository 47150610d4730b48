/*
 * Shared setup for the Robolectric tests. server() resets process-wide state left by an earlier
 * test and then starts ReplacementServer. waitFor() alternates running the main looper with short
 * real sleeps, so callbacks posted from network threads are delivered while a test waits.
 */
package com.cynemex.aimusic403;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.cynemex.aimusic403.net.constants.Constant;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import stubs.server.ReplacementServer;

/** Test helpers: the replacement server on the port the app's setting names, and waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * The replacement server, on the port of the app's server setting; and, as each test is a fresh start of the
     * app, a fresh default event bus: Robolectric empties the main looper between tests, which would leave the old
     * bus's main-thread poster waiting forever on a dropped message, and earlier tests' subscribers would still
     * take the events. FileProvider's roots are cached per authority, so they are dropped too: they would name an
     * earlier test's folders.
     */
    public static ReplacementServer server() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Nulling the static makes the next EventBus.getDefault() build a new bus with no
            // subscribers.
            bus.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Only the port is taken from Constant.SERVER_URL, so the app's requests reach this
        // server.
        return ReplacementServer.start(URI.create(Constant.SERVER_URL).getPort());
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds; network calls run on
     * their own threads meanwhile.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Allows twenty seconds of real time. The condition is checked before the deadline in each
        // round, so one that holds in the last round still passes.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advances the looper clock by 20 ms and runs whatever falls due, so main-thread
            // callbacks have run before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                // The real sleep gives network threads time to work; an interruption ends the wait
                // as a failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
