/*
 * Starts the app from its launcher entry and checks the first screen: its image, that its button
 * starts the options screen, and that back starts the home screen.
 */
package com.dranotra.pubgnetworkqualitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsStartScreenThatOpensOptionsAndGoesHomeOnBack() {
        // Host.launch resolves the MAIN/LAUNCHER intent, so this also checks that the manifest
        // points at MainActivity.
        Activity main = Host.launch();
        assertEquals(MainActivity.class, main.getClass());
        ImageView image = main.findViewById(R.id.imagev);
        assertEquals(R.drawable.pubg, shadowOf(image.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.button).performClick();
        assertEquals(start_test.class.getName(), Host.started(main).getComponent().getClassName());

        main.onBackPressed();
        // Back must start an ACTION_MAIN intent in the HOME category.
        Intent home = Host.started(main);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
