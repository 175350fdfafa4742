/*
 * Plays a sound when the device is shaken: creation starts a ShakeDetector whose listener plays
 * the current soundId, which subclasses set through setType. A value of -1 (or any non-positive
 * id) disables playback. The id is reset on stop, so each subclass must set it again when it
 * resumes.
 */
package com.norvira.shachui.ui;

import android.os.Bundle;
import android.util.Log;

import com.norvira.shachui.utiles.ShakeDetector;

public class BaseShakeActivity extends BaseActivity {



    ShakeDetector shakeDetector;
    private int soundId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        shakeDetector = new ShakeDetector(this);
        shakeDetector.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                Log.i("gx--", "onshake");

                if (soundId > 0) {
                    playSound(soundId);
                }

            }
        });
        shakeDetector.start();



    }

    @Override
    protected void onStop() {
        soundId = -1;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        soundId = -1;
        shakeDetector.stop();
        super.onDestroy();
    }

    protected void setType(int type) {
        soundId = type;
    }


}
