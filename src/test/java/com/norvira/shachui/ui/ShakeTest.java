/*
 * Feeds made-up accelerometer events to whichever screen is running and counts the shake sounds
 * that are still playing. A shared clock advances with each reading, and only the x value changes.
 * A reading's score is therefore the x change × 10000 divided by the milliseconds since the last
 * compared reading. The tests check that a screen reacts to shakes above its threshold, ignores
 * shakes while it is stopped, and skips readings closer together than 50 ms.
 */
package com.norvira.shachui.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    /**
     * Event time in nanoseconds, starting at 0 and only ever growing across readings and moves.
     */
    private long timeNs;

    @Before
    public void setUp() {
        // No test here advances the looper clock, so no 100 ms sound completes and every triggered
        // sound stays counted as playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Once registered, this sensor is the accelerometer the screen's detector finds and
        // listens to.
        sensors.addSensor(accelerometer);
    }

    private void reading(float x, long afterMs) {
        timeNs += afterMs * 1_000_000L;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f}).setTimestamp(timeNs).build());
    }

    /** At rest for ten seconds, then a change of {@code change} m/s² within 100 ms. */
    private void move(float change) {
        // The ten-second rest makes the return to 0 score little: a drop of 10 over 10000 ms
        // scores 10 × 10000 / 10000 = 10. Each move therefore counts only its second reading.
        reading(0, 10_000);
        reading(change, 100);
    }

    private int soundsPlayed(int sound) {
        int count = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() == sound && player.isPlaying()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void shakePlaysTheScreenSoundOnlyWhileTheScreenIsInFront() {
        ActivityController<ShachuiActivity> screen = Robolectric.buildActivity(ShachuiActivity.class).setup();
        // A change of 1 in 100 ms scores 100, which is not above 600.
        move(1);
        assertEquals(0, soundsPlayed(BaseActivity.SOUND_SHACHUI));

        // A change of 10 in 100 ms scores 1000, so one sound plays.
        move(10);
        assertEquals(1, soundsPlayed(BaseActivity.SOUND_SHACHUI));

        // A stopped screen does not react, so the count stays at 1.
        screen.pause().stop();
        move(10);
        assertEquals(1, soundsPlayed(BaseActivity.SOUND_SHACHUI));

        screen.restart().start().resume();
        move(10);
        assertEquals(2, soundsPlayed(BaseActivity.SOUND_SHACHUI));
    }

    @Test
    public void eachScreenSoundsAboveItsOwnThresholdOnly() {
        Class<?>[] screens = {ShachuiActivity.class, BolangguActivity.class, ShouyaolingActivity.class};
        int[] sounds = {BaseActivity.SOUND_SHACHUI, BaseActivity.SOUND_BOLANGGU, BaseActivity.SOUND_SHOUYAOLING};
        // Thresholds 600, 100, 600: a change of 3 m/s² in 100 ms scores 300, 7 m/s² scores 700.
        int[] afterGentle = {0, 1, 0};
        for (int i = 0; i < screens.length; i++) {
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
            move(3);
            assertEquals(afterGentle[i], soundsPlayed(sounds[i]));
            move(7);
            assertEquals(afterGentle[i] + 1, soundsPlayed(sounds[i]));
            // Destroying each screen stops its detector before the next screen listens to the same
            // sensor.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void readingsTooCloseTogetherAreNotCompared() {
        Robolectric.setupActivity(BolangguActivity.class);
        reading(0, 10_000);
        // 10 ms after the last reading is under 50 ms, so this reading is skipped and the 0
        // reading stays the baseline.
        reading(20, 10);
        assertEquals(0, soundsPlayed(BaseActivity.SOUND_BOLANGGU));
        // This is compared with the 0 reading from 110 ms earlier: 20 × 10000 / 110 ≈ 1818, which
        // is above 100.
        reading(20, 100);
        assertEquals(1, soundsPlayed(BaseActivity.SOUND_BOLANGGU));
    }
}
