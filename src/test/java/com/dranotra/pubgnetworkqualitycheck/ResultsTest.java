/*
 * Opens the results screen with a hand-built intent that holds every extra the test screen sends.
 * It then checks the labels, the pin icon, the stability graph's points and bounds, and where the
 * button and back lead. The xhdpi qualifier fixes density at 2x, so sizes in sp can be checked in
 * pixels.
 */
package com.dranotra.pubgnetworkqualitycheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsWhatTheTestSentWithTheStabilityGraph() {
        // Stability samples 30 to 49 give a distinct y at each graph x.
        long[] stability = new long[20];
        long[] maximum = new long[50];
        for (int i = 0; i < 20; i++) {
            stability[i] = 30 + i;
        }
        // Within the first 20 entries, the peak of maximum is 85, at index 7.
        maximum[7] = 85;
        maximum[30] = 500; // past index 19: not part of the graph's peak
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), results.class)
                .putExtra("stabilityresult", stability)
                .putExtra("speed", 800)
                .putExtra("location", 3)
                .putExtra("stableip", "54.215.0.1")
                .putExtra("averages", new long[50])
                .putExtra("minimum", new long[50])
                .putExtra("maximum", maximum);
        Activity screen = Host.open(sent);

        // Location 3 is expected to show the third server name.
        assertEquals("Server Location\nUS WEST - North California",
                ((TextView) screen.findViewById(R.id.locationdata)).getText().toString());
        assertEquals("Stable IP\n54.215.0.1", ((TextView) screen.findViewById(R.id.ipdata)).getText().toString());
        assertEquals("Link Speed\n800 kbps", ((TextView) screen.findViewById(R.id.speeddata)).getText().toString());
        for (int label : new int[]{R.id.locationdata, R.id.ipdata, R.id.speeddata}) {
            assertEquals(20, ((TextView) screen.findViewById(label)).getTextSize(), 0.01); // 10 sp at 2x
        }
        ImageView pin = screen.findViewById(R.id.locationicon);
        assertEquals(R.drawable.gpsloc, shadowOf(pin.getDrawable()).getCreatedFromResId());

        GraphView graph = screen.findViewById(R.id.graph);
        Series<?> series = graph.getSeries().get(0);
        // Reads back points 0 through 19; each x must be its index and each y the stability
        // sample.
        Iterator<? extends DataPointInterface> points = series.getValues(0, 19);
        for (int i = 0; i < 20; i++) {
            DataPointInterface point = points.next();
            assertEquals(i, point.getX(), 0);
            assertEquals(stability[i], point.getY(), 0);
        }
        assertEquals(0, graph.getViewport().getMinX(false), 0);
        // X spans 0 to 20 for the 20 samples.
        assertEquals(20, graph.getViewport().getMaxX(false), 0);
        assertEquals(0, graph.getViewport().getMinY(false), 0);
        // Y tops out at 95, above the peak of 85 in the first 20 maximum entries, so the 500 at
        // index 30 must be left out of the bound.
        assertEquals(95, graph.getViewport().getMaxY(false), 0);
        Bitmap bitmap = Bitmap.createBitmap(graph.getWidth(), graph.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing into a bitmap of the graph's own size makes it render its series; any exception
        // here fails the test.
        graph.draw(new Canvas(bitmap));

        screen.findViewById(R.id.buttonlast).performClick();
        assertEquals(start_test.class.getName(), Host.started(screen).getComponent().getClassName());
        // Both the button and back lead to the options screen.
        screen.onBackPressed();
        assertEquals(start_test.class.getName(), Host.started(screen).getComponent().getClassName());
    }
}
