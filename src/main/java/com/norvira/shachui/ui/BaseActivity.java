/*
 * Shared base for the app's screens: it holds the raw sound ids for the three shake sounds, plays
 * a sound through the MediaPlaySound helper, and builds slide animations. Each animation factory
 * reads the view's current position and size. It returns an unstarted ValueAnimator that moves the
 * view in a straight line through LinearPointEvaluator and writes each point back with setX and
 * setY. Callers start the animator themselves and should build it after layout, because the
 * offsets come from the measured width or height.
 */
package com.norvira.shachui.ui;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;

import com.norvira.shachui.R;
import com.norvira.shachui.utiles.MediaPlaySound;

import java.util.HashMap;

public class BaseActivity extends Activity implements View.OnClickListener {


    private static final int REQUEST_TYPE_A = 1;

    /**
     * These are the raw resource ids that each play screen hands to setType; the shake handler
     * plays whichever one is currently set.
     */
    public static int SOUND_SHACHUI= R.raw.yaoyao_shachui_ad;
    public static int SOUND_BOLANGGU= R.raw.yaoyao_bolanggu_ad;
    public static int SOUND_SHOUYAOLING= R.raw.yaoyao_shouyaolin_ad;

    private final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    Context mcontext;
    protected String drawFileName = null;
    HashMap<Integer, Integer> sounddata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSound is an empty hook run during creation; a subclass can override it to prepare
        // sounds before the rest of its own onCreate runs.
        initSound();
    }

    public void initSound() {

    }

    /**
     * Interpolates linearly between two points; for start (100, 50), end (0, 50) and fraction
     * 0.25, x = 100 + 0.25 × (0 − 100) = 75 and y stays 50. Both coordinates are truncated to int,
     * so the view moves in whole pixels.
     */
    class LinearPointEvaluator implements TypeEvaluator<Point> {
        @Override
        public Point evaluate(float fraction, Point startValue,
                              Point endValue) {
            // 按照fraction值来计算当前的x和y的值，这里是简单的匀速变化值
            float x = startValue.x + (fraction * (endValue.x - startValue.x));
            float y = startValue.y + (fraction * (endValue.y -startValue.y));
            return new Point((int)x, (int)y);
        }
    }
    protected void playSound(int sound) {

        MediaPlaySound.startMedia(this, sound);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    protected ValueAnimator initEnterAnimation(final View view) {

        // The start point is captured once here, so later moves of the view don't change where the
        // animation begins; a view that is not yet laid out has width 0 and would not move.
        final int toolX = (int) view.getX();
        final int toolY = (int) view.getY();
        final int width = view.getWidth();

        // The end point is one view-width to the left: a view at x 300 with width 120 slides to x
        // 180.
        final ValueAnimator rightEnter = ValueAnimator.ofObject(new LinearPointEvaluator(), new Point(toolX, toolY), new Point(toolX-width, toolY));
        rightEnter.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pointF = (Point) animation.getAnimatedValue();
                view.setY(pointF.y);
                view.setX(pointF.x);

            }
        });
        rightEnter.setTarget(view);
        rightEnter.setDuration(600);
        rightEnter.setRepeatCount(0);
        // With a repeat count of 0 the animation plays once forward, so the reverse mode only
        // matters if a repeat count is added.
        rightEnter.setRepeatMode(ValueAnimator.REVERSE);
        return rightEnter;

    }

    protected ValueAnimator initOutAnimation(final View view) {

        final int toolX = (int) view.getX();
        final int toolY = (int) view.getY();
        final int width = view.getWidth();

        // This mirrors the enter animation and ends one view-width to the right: a view at x 300
        // with width 120 goes to 420 over 600 ms.
        final ValueAnimator rightOut = ValueAnimator.ofObject(new LinearPointEvaluator(), new Point(toolX, toolY), new Point(toolX+width, toolY));
        rightOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pointF = (Point) animation.getAnimatedValue();
                view.setY(pointF.y);
                view.setX(pointF.x);
            }
        });
        rightOut.setTarget(view);
        rightOut.setDuration(600);
        rightOut.setRepeatCount(0);
        rightOut.setRepeatMode(ValueAnimator.REVERSE);
        return rightOut;

    }
    protected ValueAnimator initDownToUpAnimation(final View view) {

        final int toolX = (int) view.getX();
        final int toolY = (int) view.getY();
        final int height = view.getHeight();
        // The view moves up by its own height over 400 ms; at y 500 with height 200 it ends at
        // 300.
        final ValueAnimator downToUp = ValueAnimator.ofObject(new LinearPointEvaluator(), new Point(toolX, toolY), new Point(toolX, toolY-height));
        downToUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pointF = (Point) animation.getAnimatedValue();
                view.setY(pointF.y);
                view.setX(pointF.x);

            }
        });

        downToUp.setTarget(view);
        downToUp.setDuration(400);
        downToUp.setRepeatCount(0);
        downToUp.setRepeatMode(ValueAnimator.REVERSE);
        return downToUp;

    }
    protected ValueAnimator initUpToDownAnimation(final View view) {

        final int toolX = (int) view.getX();
        final int toolY = (int) view.getY();
        final int height = view.getHeight();

        // The view moves down by its own height over 400 ms; at y 300 with height 200 it ends at
        // 500.
        final ValueAnimator upToDown = ValueAnimator.ofObject(new LinearPointEvaluator(), new Point(toolX, toolY), new Point(toolX, toolY+height));
        upToDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point pointF = (Point) animation.getAnimatedValue();

                view.setY(pointF.y);
                view.setX(pointF.x);
            }
        });
        upToDown.setTarget(view);
        upToDown.setDuration(400);
        upToDown.setRepeatCount(0);
        upToDown.setRepeatMode(ValueAnimator.REVERSE);
        return upToDown;

    }

}
