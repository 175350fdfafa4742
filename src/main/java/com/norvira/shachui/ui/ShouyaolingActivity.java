/*
 * A play screen: creation runs the base setup that starts the music service and shake detector,
 * then inflates the layout, wires the play, pause and exit buttons to onClick and shows the second
 * image of its set. Each resume re-arms the shake sound and threshold. Play and pause form one
 * toggle with a single button visible, and the camera focus key flips it as well.
 */
package com.norvira.shachui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvira.shachui.R;
import com.norvira.shachui.utiles.MediaPlay;

public class ShouyaolingActivity extends BasePlayActivity {



    ImageView iv_shouyaoling;
    Button btn_play, btn_pause, btn_exit;


    Handler handler = new Handler();

    boolean is1 = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouyaoling);

        initView();
        setImg();
    }

    private void initData() {
        setType(SOUND_SHOUYAOLING);
        // This is called from onResume because the base class clears the sound on stop, so each
        // return to this screen sets it again. The threshold passed here is 600, the same as the
        // sand-hammer screen.
        shakeDetector.setShakeThreshold(600);

    }

    private void initView() {
        btn_play = findViewById(R.id.btn_play);
        btn_pause = findViewById(R.id.btn_pause);
        btn_exit = findViewById(R.id.btn_exit);
        iv_shouyaoling = findViewById(R.id.iv_shouyaoling);
        btn_exit.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
    }

    private void setImg() {
        iv_shouyaoling.setBackgroundResource(R.drawable.shouyaoling_image_2);
    }
    @Override
    protected void onResume() {
        // Only a player that is started and paused forces the play button into view; otherwise the
        // visibility left by the layout or earlier clicks stays.
        if (MediaPlay.isStart()) {
            if (MediaPlay.isPause()) {
                btn_pause.setVisibility(View.GONE);
                btn_play.setVisibility(View.VISIBLE);
            }
        }
        initData();
        super.onResume();
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_play:
                startMusic();
                btn_play.setVisibility(View.GONE);
                btn_pause.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pause:
                pauseMusic();
                btn_pause.setVisibility(View.GONE);
                btn_play.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            // The visible button decides the action, so pressing the key has the same effect as
            // tapping whichever button is showing.
            if (btn_play.getVisibility() == View.VISIBLE) {
                startMusic();
                btn_play.setVisibility(View.GONE);
                btn_pause.setVisibility(View.VISIBLE);
            } else {
                pauseMusic();
                btn_pause.setVisibility(View.GONE);
                btn_play.setVisibility(View.VISIBLE);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
