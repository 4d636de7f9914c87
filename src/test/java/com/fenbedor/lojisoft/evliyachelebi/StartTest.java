/*
 * Tests which screen LauncherActivity opens after its splash delay, depending on whether a saved
 * session is in the default preferences. The second test also checks that the launcher restores
 * the saved credentials into AppEngine.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenbedor.lojisoft.evliyachelebi.activities.LauncherActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash, then the login screen or, with a saved session, the position list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the launcher, moves the main looper's clock on by 5 seconds so the delayed start
     * after the splash runs, then returns the intent it started.
     */
    static Intent afterSplash() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void withoutSavedUserOpensLogin() {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void savedSessionOpensPositionListWithItsCredentials() {
        TestSupport.signedIn("surucu", "1234");
        // Clearing the statics that signedIn just set means the assertions below pass only if the
        // launcher reloads the credentials from the saved preferences.
        AppEngine.USERNAME = "";
        AppEngine.PASSWORD = "";
        assertEquals(PositionListNewVersion.class.getName(), afterSplash().getComponent().getClassName());
        assertEquals("surucu", AppEngine.USERNAME);
        assertEquals("1234", AppEngine.PASSWORD);
    }
}
