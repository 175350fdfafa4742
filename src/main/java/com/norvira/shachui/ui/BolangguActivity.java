/*
 * A play screen: creation runs the base setup that starts the music service and shake detector,
 * then inflates the layout, wires the play, pause and exit buttons to onClick and sets the image.
 * Each resume re-arms the shake sound and threshold. The play and pause buttons work as one toggle
 * with only one of them shown, and the camera focus key flips the same toggle.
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

public class BolangguActivity extends BasePlayActivity {


    ImageView iv_bolanggu;

    Button btn_play,btn_pause,btn_exit;


    Handler handler = new Handler();

    boolean is1 = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolanggu);
        initView();

        setImg();
    }

    private void initData() {
        // This runs from onResume because the base class resets the sound to -1 on stop; this
        // screen passes a threshold of 100, lower than the 600 the other two play screens pass.
        setType(SOUND_BOLANGGU);
        shakeDetector.setShakeThreshold(100);
    }

    private void initView() {
        btn_play = findViewById(R.id.btn_play);
        btn_pause = findViewById(R.id.btn_pause);
        btn_exit=findViewById(R.id.btn_exit);
        iv_bolanggu = findViewById(R.id.iv_bolanggu);
        btn_exit.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
    }

    private void setImg() {
        iv_bolanggu.setBackgroundResource(R.drawable.bolanggu_image_1);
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
            // The visible button decides the action, so the key behaves exactly like tapping
            // whichever button is showing.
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
