/*
 * Adds music control to the shake screens: creation starts the music service, and every later
 * command goes out as a broadcast whose "action" string matches one the service's receiver checks.
 * Music is paused whenever the screen stops or is destroyed.
 */
package com.norvira.shachui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvira.shachui.Services.MusicServices;

public class BasePlayActivity extends BaseShakeActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMusicService();
    }

    private void startMusicService() {
        Intent intent = new Intent(this, MusicServices.class);
        startService(intent);

    }

    @Override
    protected void onStop() {
        pauseMusic();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        pauseMusic();
        super.onDestroy();
    }

    protected void startMusic() {
        sendCast("startMusic");
    }

    protected void stopMusic() {
        sendCast("stopMusic");
    }

    protected void pauseMusic() {
        sendCast("pauseMusic");
    }

    /**
     * These action names must stay identical to the ones compared in the service's receiver; any
     * other string matches no branch there and does nothing.
     */
    private void sendCast(String action) {
        Intent intent = new Intent();
        intent.setAction(MusicServices.MUSIC_ACTION);
        intent.putExtra("action", action);
        sendBroadcast(intent);

    }

    @Override
    public void onClick(View v) {

    }

}
