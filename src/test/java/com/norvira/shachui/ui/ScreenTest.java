/*
 * Checks what each instrument screen shows and does under Robolectric. It checks the image, the
 * initial play button and the music service request on creation. It checks that the exit button
 * finishes the screen and that destroying it detaches the shake detector. It also checks that the
 * enter animation moves a laid-out view left by its full width.
 */
package com.norvira.shachui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.norvira.shachui.R;
import com.norvira.shachui.Services.MusicServices;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    @Test
    public void eachScreenShowsItsImageWithPlayOnlyAndStartsTheMusicService() {
        // Screens, image views and expected drawables are matched by index.
        Class<?>[] screens = {ShachuiActivity.class, BolangguActivity.class, ShouyaolingActivity.class};
        int[] images = {R.id.iv_shachui, R.id.iv_bolanggu, R.id.iv_shouyaoling};
        int[] drawables = {R.drawable.shachui_image_1, R.drawable.bolanggu_image_1, R.drawable.shouyaoling_image_2};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            BitmapDrawable background = (BitmapDrawable) screen.findViewById(images[i]).getBackground();
            // The bitmap's source resource identifies which drawable the view has as its
            // background.
            assertEquals(drawables[i], shadowOf(background.getBitmap()).getCreatedFromResId());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_play).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.btn_pause).getVisibility());
            assertEquals(MusicServices.class.getName(),
                    shadowOf(screen).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void exitFinishesTheScreenAndItsDestroyStopsTheShakeListener() {
        // A controller is kept so the later lifecycle steps can be driven on the same screen.
        ActivityController<BolangguActivity> controller = Robolectric.buildActivity(BolangguActivity.class).setup();
        BolangguActivity screen = controller.get();
        screen.findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.isFinishing());

        // Finishing alone does not run onDestroy; the controller carries it through pause, stop
        // and destroy.
        controller.pause().stop().destroy();
        SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(sensors).hasListener(screen.shakeDetector));
    }

    @Test
    public void enterAnimationSlidesALaidOutViewLeftByItsWidthWithinItsParent() {
        ShachuiActivity screen = Robolectric.setupActivity(ShachuiActivity.class);
        // Idling lets layout run, so the view has a real position and a nonzero width.
        shadowOf(Looper.getMainLooper()).idle();
        View image = screen.findViewById(R.id.iv_shachui);
        float x = image.getX(), y = image.getY();
        assertTrue(image.getWidth() > 0);

        // initEnterAnimation returns the animator without starting it.
        ValueAnimator animator = screen.initEnterAnimation(image);
        animator.start();
        // 700 ms of looper time must cover the animator's full duration for the end position to be
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        // The view ends exactly one width to the left, and its vertical position is unchanged.
        assertEquals(x - image.getWidth(), image.getX(), 0f);
        assertEquals(y, image.getY(), 0f);
    }
}
