/*
 * Plays background music for the play screens, which never bind to it but send broadcasts carrying
 * an "action" extra of startMusic, pauseMusic or stopMusic. onCreate fills a list of six raw track
 * ids and registers the receiver. The receiver dispatches to methods that drive the static
 * MediaPlay helper, and onDestroy stops playback and unregisters. A fresh start always begins at a
 * randomly chosen index in that list.
 */
package com.norvira.shachui.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.norvira.shachui.R;
import com.norvira.shachui.utiles.MediaPlay;
import com.norvira.shachui.utiles.MediaPlayCallBack;

import java.util.ArrayList;
import java.util.Random;

public class MusicServices extends Service implements MediaPlayCallBack {

    public static final String MUSIC_ACTION = "com.neo.action.MUSIC_YAO";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The list is filled before the receiver is registered, so no start command can reach
        // startRandomTrack while the list is still null.
        fillAudioList();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MUSIC_ACTION);
        registerReceiver(musicReceiver, intentFilter);
        super.onCreate();
    }
    private ArrayList<Integer> audioList = null;
    private void fillAudioList() {
        audioList = new ArrayList<Integer>();
        audioList.add(R.raw.dreamtownmarch);
        audioList.add(R.raw.fastdetector);
        audioList.add(R.raw.songoftheinvention);
        audioList.add(R.raw.weneedfriend);
        audioList.add(R.raw.youcandoit);
        audioList.add(R.raw.youcanmakeit);


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void mediaPlayCallBack(int type, int state, int position) {
        Log.i("gx--", "type:" + type + "     state: " + state + "  position: " + position);
        // With six tracks, a reported position of 6 is one past the last index 5; playback then
        // starts over from a newly chosen random track.
        if (position == audioList.size()) {
            startRandomTrack();
        }
    }


    public void startMusic() {
        // There are three cases: if nothing has started yet, a random track is picked; a paused
        // player resumes; a player that is already playing is left alone.
        if (!MediaPlay.isStart()) {
            startRandomTrack();
        } else {
            if (MediaPlay.isPause()) {
                MediaPlay.stopPauseTostart();
            }
        }

    }
    private void startRandomTrack() {
        Random random=new Random();
        // nextInt(6) yields 0 to 5, always a valid index into the six-entry list.
        int defaultId = random.nextInt(audioList.size());
        MediaPlay.startMediaPlayList(this, this, audioList, defaultId);
    }

    public void stopMusic() {
        MediaPlay.stopMedia();
    }

    public void pauseMusic() {
        MediaPlay.pause();
    }

    @Override
    public void onDestroy() {
        stopMusic();
        // This pairs with the registration in onCreate; leaving the receiver registered would keep
        // it alive after the service is gone.
        if (musicReceiver != null) {
            unregisterReceiver(musicReceiver);
        }
        super.onDestroy();
    }

    private BroadcastReceiver musicReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MUSIC_ACTION)) {
                String msg = intent.getStringExtra("action");
                Log.e("MainActivity", "接收自定义动态注册广播消息: " + msg);
                if (msg.equals("startMusic")) {
                    startMusic();
                } else if (msg.equals("pauseMusic")) {
                    pauseMusic();
                } else if (msg.equals("stopMusic")) {
                    stopMusic();
                }

            }

        }
    };
}
