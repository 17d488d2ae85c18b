/*
 * Checks the options screen. Its start button must pass the severity, latency, speed and stability
 * settings to the test screen as extras, a severity that is not a whole number must become 1, and
 * back must return to the first screen. openOptions is also used by the begin_test tests.
 */
package com.dranotra.pubgnetworkqualitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTestTest {

    /**
     * Reaches the options screen from the launcher through the first screen's button, the same
     * path a user takes.
     */
    static Activity openOptions() {
        Activity main = Host.launch();
        main.findViewById(R.id.button).performClick();
        return Host.open(Host.started(main));
    }

    private static Intent start(Activity options, String severity) {
        ((EditText) options.findViewById(R.id.severity)).setText(severity);
        options.findViewById(R.id.startbutton).performClick();
        // The click only records the intent, so callers can check its extras without opening the
        // test screen.
        return Host.started(options);
    }

    @Test
    public void startButtonHandsTheEnteredOptionsToTheTest() {
        Activity options = openOptions();
        ImageView overlay = options.findViewById(R.id.overlayimage);
        assertEquals(R.drawable.overlay, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        ((Switch) options.findViewById(R.id.latencycheck)).setChecked(true);
        ((Switch) options.findViewById(R.id.speedtest)).setChecked(false);
        ((Switch) options.findViewById(R.id.stability)).setChecked(true);

        Intent test = start(options, "3");
        assertEquals(begin_test.class.getName(), test.getComponent().getClassName());
        // The text "3" arrives as the int 3.
        assertEquals(3, test.getIntExtra("severity", 0));
        assertTrue(test.getBooleanExtra("latency", false));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(test.getBooleanExtra("speed", true));
        assertTrue(test.getBooleanExtra("stability", false));

        options.onBackPressed();
        assertEquals(MainActivity.class.getName(), Host.started(options).getComponent().getClassName());
    }

    @Test
    public void severityThatIsNotAWholeNumberGivesOne() {
        // "2.5" is not a whole number, so severity falls back to 1.
        assertEquals(1, start(openOptions(), "2.5").getIntExtra("severity", 0));
    }
}
