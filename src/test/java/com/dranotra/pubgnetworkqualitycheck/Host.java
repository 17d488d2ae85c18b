package com.dranotra.pubgnetworkqualitycheck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in the tests, done as Android does it: the app starts from the manifest's
 * MAIN/LAUNCHER entry, and an activity that a screen starts is opened from that screen's intent.
 * Downloads are refused and counted here, so no test reaches the network.
 */
final class Host {

    static final AtomicInteger downloads = new AtomicInteger();

    static {
        URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                downloads.incrementAndGet();
                throw new IOException("no network in tests: " + url);
            }
        });
    }

    private Host() {
    }

    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return open(intent.setClassName(info.packageName, info.name));
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs tick, which lets the main looper go on, until from starts an activity. */
    static Intent awaitStarted(Activity from, Runnable tick) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        Intent intent;
        while ((intent = started(from)) == null) {
            assertTrue("nothing was started in time", System.currentTimeMillis() < deadline);
            tick.run();
            Thread.sleep(5);
        }
        return intent;
    }

    static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
