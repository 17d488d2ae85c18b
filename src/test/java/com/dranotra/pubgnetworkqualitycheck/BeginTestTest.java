/*
 * Drives the network test screen from the options screen's start button through to the results
 * screen it hands off to. startTest and Host move between screens by clicking and then opening
 * each started intent. Host.awaitStarted keeps ticking the main looper until the screen under test
 * starts the next one. Ping replies are fixed by overriding pingg in a subclass, and downloads are
 * refused and counted by Host's URL handler. The speed reading comes from a temp file of traffic
 * counters handed to the bandwidth library through reflection. Each test starts with the
 * connection-class samples reset and ends with the library's traffic parser cleared.
 */
package com.dranotra.pubgnetworkqualitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BeginTestTest {

    /**
     * Temp traffic-counter file for the speed test; it stays null in the other tests.
     */
    private File traffic;

    @Before
    public void noSamplesYet() {
        // Clears samples left by an earlier test, so the measured speed reflects only this test's
        // traffic.
        ConnectionClassManager.getInstance().reset();
    }

    @After
    public void deviceTrafficFileBack() throws Exception {
        // Sets the library's static parser back to null, so a temp file from one test is not read
        // in the next.
        useTrafficFile(null);
    }

    /** Opens the test from the options screen's start button with the switches set. */
    private static Activity startTest(boolean latency, boolean speed) {
        Activity options = StartTestTest.openOptions();
        ((Switch) options.findViewById(R.id.latencycheck)).setChecked(latency);
        ((Switch) options.findViewById(R.id.speedtest)).setChecked(speed);
        ((Switch) options.findViewById(R.id.stability)).setChecked(true);
        options.findViewById(R.id.startbutton).performClick();
        // The start button only records an intent; opening it here creates the begin_test activity
        // that the caller then drives.
        return Host.open(Host.started(options));
    }

    @Test
    public void networkTestRunsThroughTheRegionsToTheResults() throws Exception {
        Activity test = startTest(true, false);
        // Ticks the main looper until the test screen starts the results screen, and returns that
        // intent.
        Intent sent = Host.awaitStarted(test, Host::idleMain);
        // Lets posted UI updates run before the status label is read.
        Host.idleMain();
        assertEquals("Checking Stability", ((TextView) test.findViewById(R.id.status)).getText().toString());

        assertEquals(results.class.getName(), sent.getComponent().getClassName());
        int location = sent.getIntExtra("location", 0);
        // The location extra is 1-based over the 15 regions, so 1 picks R.array.one and 15 picks
        // R.array.fifteen.
        assertTrue("location " + location, location >= 1 && location <= 15);
        int[] regions = {R.array.one, R.array.two, R.array.three, R.array.four, R.array.five, R.array.six,
                R.array.seven, R.array.eight, R.array.nine, R.array.ten, R.array.eleven, R.array.twelve,
                R.array.thirteen, R.array.fouteen, R.array.fifteen};
        // Indexing with location - 1 maps the 1-based extra onto this array, and the stable host
        // must be one of the chosen region's hosts.
        String[] hosts = test.getResources().getStringArray(regions[location - 1]);
        assertTrue(Arrays.asList(hosts).contains(sent.getStringExtra("stableip")));
        // The results screen gets 20 stability samples and 50 entries in each of averages, minimum
        // and maximum.
        assertEquals(20, sent.getLongArrayExtra("stabilityresult").length);
        assertEquals(50, sent.getLongArrayExtra("averages").length);
        assertEquals(50, sent.getLongArrayExtra("minimum").length);
        assertEquals(50, sent.getLongArrayExtra("maximum").length);
        // The speed switch is off here, so the expected speed is 0 and not the -1 default of a
        // missing extra.
        assertEquals(0, sent.getIntExtra("speed", -1));

        Activity shown = Host.open(sent);
        // The results screen must show the name at location - 1 of locationsofservers, the same
        // 1-based mapping as the host arrays.
        String region = test.getResources().getStringArray(R.array.locationsofservers)[location - 1];
        assertEquals("Server Location\n" + region,
                ((TextView) shown.findViewById(R.id.locationdata)).getText().toString());

        // Back from the test screen returns to the options screen.
        test.onBackPressed();
        assertEquals(start_test.class.getName(), Host.started(test).getComponent().getClassName());
    }

    /** Regions 2 and 11 tie on the lowest average; 11 and 14 share the lowest single ping. */
    public static class TiedRegions extends begin_test {
        /**
         * Replaces the real ping with fixed replies per host, so the region choice is
         * deterministic; any host not listed answers 50.
         */
        @Override
        public long pingg(String host) {
            switch (host) {
                case "13.58.0.253": return 40;
                case "13.124.63.251": return 39;
                case "52.78.63.252": case "52.79.52.64": case "52.14.64.0": case "52.15.55.0": return 41;
                case "13.126.0.252": return 39;
                case "35.154.63.252": case "52.66.66.2": return 60;
                default: return 50;
            }
        }
    }

    @Test
    public void tieOnAverageGoesToTheTiedRegionWithTheFastestHost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiedRegions.class);
        Activity test = Host.open(intent);
        Intent sent = Host.awaitStarted(test, Host::idleMain);
        // The tie on average between regions 2 and 11 goes to 11, and the stable IP must be a host
        // answering 39, the lowest reply.
        assertEquals(11, sent.getIntExtra("location", 0));
        assertEquals("13.124.63.251", sent.getStringExtra("stableip"));
    }

    // The device's per-app traffic counters, as the bandwidth sampler reads them.
    private void writeTraffic(long rxBytes) throws Exception {
        // Writes a header line and one row for this process's uid, carrying rxBytes in the
        // rx_bytes column.
        Files.writeString(traffic.toPath(), "idx iface acct_tag_hex uid_tag_int cnt_set rx_bytes rx_packets\n"
                + "2 wlan0 0x0 " + Process.myUid() + " 0 " + rxBytes + " 1\n");
    }

    private void useTrafficFile(File file) throws Exception {
        // The parser class is reached by name through reflection, and its constructor takes a file
        // path.
        Class<?> parser = Class.forName("com.facebook.network.connectionclass.QTagParser");
        Constructor<?> create = parser.getConstructor(String.class);
        Field instance = parser.getField("sInstance");
        create.setAccessible(true);
        instance.setAccessible(true);
        // Setting the static sInstance points later reads at the given file, and null clears it.
        instance.set(null, file == null ? null : create.newInstance(file.getPath()));
    }

    @Test
    public void speedIsTheMeasuredDownloadRate() throws Exception {
        // 100 bytes per ms is 800 bits per ms, which is 800 kbps, the value checked at the end.
        long bytesPerMs = 100; // 800 kbps
        traffic = File.createTempFile("qtaguid", ".stats");
        traffic.deleteOnExit();
        // The counter grows as 100 × elapsedRealtime, so between any two reads the byte delta
        // divided by the elapsed ms is 100.
        writeTraffic(bytesPerMs * SystemClock.elapsedRealtime());
        useTrafficFile(traffic);

        // The sampler's thread takes its samples only when let, so it never reads the file mid-write.
        DeviceBandwidthSampler.getInstance();
        // Finds the sampler's looper by its thread name ParseThread; get() fails the test if there
        // is no such thread.
        Looper sampler = ShadowLooper.getAllLoopers().stream()
                .filter(looper -> looper.getThread().getName().equals("ParseThread")).findFirst().get();
        shadowOf(sampler).pause();

        Activity test = startTest(true, true);
        Intent sent = Host.awaitStarted(test, () -> {
            // Each tick moves the main clock on by one second and rewrites the file to match. For
            // example, 1000 ms later the file holds 100,000 more bytes, and then the paused
            // sampler runs its queued work once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                writeTraffic(bytesPerMs * SystemClock.elapsedRealtime());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(sampler).idle();
        });
        // Accepts 799 to 801 to allow for rounding.
        assertEquals(800, sent.getIntExtra("speed", 0), 1);
    }

    @Test
    public void unknownQualityRetriesTheDownloadThreeTimes() throws Exception {
        // Host counts every http connection attempt, and the count is zeroed so only this test's
        // downloads are counted.
        Host.downloads.set(0);
        new DownloadImage().execute();
        long deadline = System.currentTimeMillis() + 10_000;
        // Waits up to 10 s of wall time for 12 attempts, because the download runs off the main
        // thread.
        while (Host.downloads.get() < 12 && System.currentTimeMillis() < deadline) {
            Host.idleMain();
            Thread.sleep(5);
        }
        // Keeps idling briefly after 12 is reached, so any extra attempt would show up and fail
        // the exact count.
        for (int i = 0; i < 20; i++) {
            Host.idleMain();
            Thread.sleep(5);
        }
        assertEquals(4 * 3, Host.downloads.get());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // The ad's load is posted to the main looper, so this idle delivers it and the show gets
        // logged.
        startTest(false, true);
        Host.idleMain();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(log -> log.msg.startsWith("Interstitial shown")));
    }
}
