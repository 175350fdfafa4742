/*
 * Drives the main screen under Robolectric. It checks that each instrument button starts its own
 * screen and that Back finishes that screen. It also checks that the exit button finishes the
 * activity and ends the process with status 0, trapping the exit through a temporary security
 * manager.
 */
package com.norvira.shachui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norvira.shachui.ui.BolangguActivity;
import com.norvira.shachui.ui.ShachuiActivity;
import com.norvira.shachui.ui.ShouyaolingActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachInstrumentButtonOpensItsScreenAndBackReturns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Buttons and screens are matched by index.
        int[] buttons = {R.id.btn_shachui, R.id.btn_bolanggu, R.id.btn_shouyaoling};
        Class<?>[] screens = {ShachuiActivity.class, BolangguActivity.class, ShouyaolingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Taking the next started intent consumes it, so each pass sees only the intent from
            // its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());

            // The screen is built from the captured intent, as the system would start it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesAndEndsTheProcessWithStatusZero() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission check except exit, so System.exit throws inside the
        // test instead of stopping the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            main.findViewById(R.id.btn_exit).performClick();
            // Reached only if the click handler returned without calling exit.
            fail("System.exit was not called");
        } catch (ExitTrapped e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(previous);
        }
        // This holds only if finish() ran before exit, because nothing after the throwing exit
        // call runs.
        assertTrue(main.isFinishing());
    }

    /**
     * As an unchecked SecurityException, it passes out through performClick to the catch above.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
