/*
 * Exercises background music and one-shot sounds on the Shachui screen through Robolectric's
 * shadow media player. Every player is recorded as it is created, and every source reports a 100
 * ms length, so completions follow from advancing the main looper's clock. Each test starts the
 * screen, then starts the music service from the intent the screen asked for. It then drives play,
 * pause, key presses, broadcasts and lifecycle changes. Assertions read player state through
 * shadows and the static flags of MediaPlay.
 */
package com.norvira.shachui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.norvira.shachui.R;
import com.norvira.shachui.Services.MusicServices;
import com.norvira.shachui.utiles.MediaPlay;
import com.norvira.shachui.utiles.MediaPlaySound;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * The background tracks in playback order; after a track ends, the one at the next index
     * starts.
     */
    private static final List<Integer> TRACKS = Arrays.asList(R.raw.dreamtownmarch, R.raw.fastdetector,
            R.raw.songoftheinvention, R.raw.weneedfriend, R.raw.youcandoit, R.raw.youcanmakeit);

    /**
     * Filled in creation order by the create listener, so the last entry is always the newest
     * player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<ShachuiActivity> screen;
    private ServiceController<MusicServices> service;

    @Before
    public void setUp() {
        // MediaPlay keeps its state in statics, which outlive a test.
        MediaPlay.setStart(false);
        MediaPlay.setPause(false);
        // MediaInfo(100, 0) gives each source a 100 ms duration and no preparation delay, so
        // playback starts at once and completes after 100 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        screen = Robolectric.buildActivity(ShachuiActivity.class).setup();
        // The service intent is taken from what the screen requested, then created and started by
        // hand with flags 0 and start id 1.
        Intent asked = shadowOf(screen.get()).getNextStartedService();
        service = Robolectric.buildService(MusicServices.class, asked).create().startCommand(0, 1);
    }

    private void idle() {
        // Runs the tasks waiting on the main looper, such as broadcast receivers and posted
        // callbacks, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        screen.get().findViewById(id).performClick();
        idle();
    }

    /**
     * Play and pause share one place on screen; exactly one of them is visible.
     */
    private void assertShown(int visible, int gone) {
        assertEquals(View.VISIBLE, screen.get().findViewById(visible).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(gone).getVisibility());
    }

    private MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    private void sendAction(String action) {
        // The service reacts to MUSIC_ACTION broadcasts according to the string extra "action".
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(MusicServices.MUSIC_ACTION).putExtra("action", action));
        idle();
    }

    @Test
    public void playPauseResumeAndLeavingTheScreen() {
        click(R.id.btn_play);
        MediaPlayer track = lastPlayer();
        assertTrue(TRACKS.contains(shadowOf(track).getSourceResId()));
        assertTrue(track.isPlaying());
        // Background music plays at volume 0.3, while one-shot shake sounds play at 1.0.
        assertEquals(0.3f, shadowOf(track).getLeftVolume(), 0f);
        assertShown(R.id.btn_pause, R.id.btn_play);

        click(R.id.btn_pause);
        assertFalse(track.isPlaying());
        assertShown(R.id.btn_play, R.id.btn_pause);

        click(R.id.btn_play);
        // Resuming reuses the paused player rather than creating a new one.
        assertSame(track, lastPlayer());
        assertTrue(track.isPlaying());

        // Leaving the screen pauses the music, and on return the play button shows because the
        // state is paused.
        screen.pause().stop();
        idle();
        assertFalse(track.isPlaying());
        screen.restart().start().resume();
        assertShown(R.id.btn_play, R.id.btn_pause);
    }

    @Test
    public void focusKeyTogglesLikeTheVisibleButton() {
        // A key-up of the focus key toggles in the same way as pressing whichever of play or pause
        // is shown.
        screen.get().onKeyUp(KeyEvent.KEYCODE_FOCUS, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FOCUS));
        idle();
        assertTrue(MediaPlay.isPlaying());
        assertShown(R.id.btn_pause, R.id.btn_play);

        screen.get().onKeyUp(KeyEvent.KEYCODE_FOCUS, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_FOCUS));
        idle();
        assertFalse(MediaPlay.isPlaying());
        // The pause flag separates a paused track from one that was never started.
        assertTrue(MediaPlay.isPause());
        assertShown(R.id.btn_play, R.id.btn_pause);
    }

    @Test
    public void eachFinishedTrackStartsTheNextAndTheLastStartsANewRound() {
        click(R.id.btn_play);
        boolean wrapped = false;
        // Six completions from any start pass the last track at least once.
        for (int i = 0; i < 6; i++) {
            MediaPlayer finishing = lastPlayer();
            // Every recorded player here is a background track, so the index is never -1.
            int index = TRACKS.indexOf(shadowOf(finishing).getSourceResId());
            // Each track lasts exactly 100 ms of the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            MediaPlayer next = lastPlayer();
            assertNotSame(finishing, next);
            // A finished track is released, not kept for reuse.
            assertEquals(State.END, shadowOf(finishing).getState());
            assertTrue(next.isPlaying());
            // After the last track, the new round may begin with any track, so only membership is
            // checked.
            if (index == TRACKS.size() - 1) {
                wrapped = true;
                assertTrue(TRACKS.contains(shadowOf(next).getSourceResId()));
            } else {
                assertEquals(TRACKS.get(index + 1), (Integer) shadowOf(next).getSourceResId());
            }
        }
        assertTrue(wrapped);
    }

    @Test
    public void stopMusicAndDestroyingTheServiceEndPlayback() {
        click(R.id.btn_play);
        MediaPlayer first = lastPlayer();
        // stopMusic clears the start flag and releases the player.
        sendAction("stopMusic");
        assertFalse(MediaPlay.isStart());
        assertFalse(first.isPlaying());
        assertEquals(State.END, shadowOf(first).getState());

        // startMusic creates a fresh player, because the previous one was released.
        sendAction("startMusic");
        MediaPlayer second = lastPlayer();
        assertNotSame(first, second);
        service.destroy();
        assertFalse(MediaPlay.isStart());
        assertFalse(second.isPlaying());
        assertEquals(State.END, shadowOf(second).getState());
    }

    @Test
    public void oneShotSoundsPlayAndAreReleasedAtCompletion() {
        // MediaPlay plays a single sound, while each MediaPlaySound call creates its own player,
        // so the two shake sounds overlap.
        MediaPlay.startMedia(screen.get(), BaseActivity.SOUND_BOLANGGU);
        MediaPlayer sound = lastPlayer();
        MediaPlaySound.startMedia(screen.get(), BaseActivity.SOUND_SHACHUI);
        MediaPlaySound.startMedia(screen.get(), BaseActivity.SOUND_SHACHUI);
        List<MediaPlayer> shakes = players.subList(players.size() - 2, players.size());
        assertEquals(BaseActivity.SOUND_BOLANGGU, shadowOf(sound).getSourceResId());
        assertTrue(sound.isPlaying());
        for (MediaPlayer shake : shakes) {
            assertEquals(BaseActivity.SOUND_SHACHUI, shadowOf(shake).getSourceResId());
            assertTrue(shake.isPlaying());
            assertEquals(1f, shadowOf(shake).getLeftVolume(), 0f);
        }

        // 150 ms passes the 100 ms length of every source, so every completion has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(State.END, shadowOf(sound).getState());
        // The MediaPlay playing flag is cleared when its one-shot sound completes.
        assertFalse(MediaPlay.isPlaying());
        for (MediaPlayer shake : shakes) {
            assertEquals(State.END, shadowOf(shake).getState());
        }
    }
}
