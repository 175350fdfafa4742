/*
 * Serves as the launch menu: onCreate makes this activity the shared click listener of four
 * buttons, and onClick maps each button id to one of three play screens or to shutting the app
 * down. Each screen opens through a plain explicit intent, so every press pushes a new instance on
 * top of this menu.
 */
package com.norvira.shachui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norvira.shachui.ui.BaseActivity;
import com.norvira.shachui.ui.BolangguActivity;
import com.norvira.shachui.ui.ShachuiActivity;
import com.norvira.shachui.ui.ShouyaolingActivity;
import com.norvira.shachui.utiles.ShakeDetector;

public class MainActivity extends Activity implements View.OnClickListener {


    Button btn_shachui, btn_bolanggu, btn_shouyaoling,btn_exit;

    ShakeDetector shakeDetector;
    private int soundId=BaseActivity.SOUND_SHACHUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        btn_shachui = findViewById(R.id.btn_shachui);
        btn_bolanggu = findViewById(R.id.btn_bolanggu);
        btn_shouyaoling = findViewById(R.id.btn_shouyaoling);
        btn_exit=findViewById(R.id.btn_exit);
        // All four buttons share this one listener, and the switch in onClick tells them apart by
        // view id, so a new button needs both a listener line here and a case there.
        btn_exit.setOnClickListener(this);
        btn_shachui.setOnClickListener(this);
        btn_bolanggu.setOnClickListener(this);
        btn_shouyaoling.setOnClickListener(this);

        test();
    }

    private void test() {


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_exit:
                finish();
                // finish alone would only close this screen; the exit call then ends the whole
                // process, and with it any service running in that process.
                System.exit(0);

                break;
            case R.id.btn_shachui:
                openActivity(ShachuiActivity.class);
                break;
            case R.id.btn_bolanggu:
                openActivity(BolangguActivity.class);
                break;
            case R.id.btn_shouyaoling:
                openActivity(ShouyaolingActivity.class);
                break;
            default:
                break;
        }
    }

    private void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }


}
