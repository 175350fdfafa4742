/*
 * Plays short sound clips at full volume, each on its own local MediaPlayer that is released when
 * it completes. The static player, list, callback and flags mirror MediaPlay, but within this
 * class the static player is only ever set to null. As a result, stopMedia, pause and
 * stopPauseTostart reach no player started here; stopMedia only resets the flags.
 */
package com.norvira.shachui.utiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import java.util.ArrayList;

public class MediaPlaySound {
	
	//播放列表的下标
	private static int mCurrentListIndex = 0;
	
	//播放列表的id
	private static ArrayList<Integer> mAudioPlayIdList = null;
	static boolean isPause=false;
	static boolean isStart=false;
	static Visualizer mVisualizer;

	
	public static boolean isPause() {
		return isPause;
	}
	public static void setPause(boolean isPause) {
		MediaPlaySound.isPause = isPause;
	}
	public static boolean isStart() {
		return isStart;
	}
	public static void setStart(boolean isStart) {
		MediaPlaySound.isStart = isStart;
	}
	
	//播放器
	private static MediaPlayer mMediaPlayerSound = null;

	//播放回调
	private static MediaPlayCallBack mMediaPlayerCallBack  = null;
	
	private MediaPlaySound(){}
	
	public static boolean isPlaying() {
		return mMediaPlayerSound != null ? mMediaPlayerSound.isPlaying() : false;
	}
	
	public static void startMedia(final Context context, int rawId) {
		
		//局部播放器, 不保存到静态字段
		final MediaPlayer mMediaPlayerSound=MediaPlayer.create(context, rawId);
		// Clips can overlap, because each call creates a separate player and this method stops
		// none of the earlier ones.
		mMediaPlayerSound.start();
		mMediaPlayerSound.setVolume(1.0f, 1.0f);
		   
	      //为MediaPlayer设置完成事件监听器
		mMediaPlayerSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mp) {
				if(mp != null) {
					mp.stop();
					mp.release();
				}
				mMediaPlayerSound.release();        //在播放完毕被回收
			}
			  
		  }); 
	}
	
	
	/**
	 * The flags are reset on every call, and mVisualizer is disabled when one is set.
	 */
	public static void stopMedia() {
		// When no static player is held, only the flags and the visualizer are reset below.
		if(mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
			//结束播放器
			mMediaPlayerSound.stop();
			mMediaPlayerSound.release();
			
			mMediaPlayerSound = null;
			
			
			if(mAudioPlayIdList != null) {
				//回调接口
				if(mMediaPlayerCallBack != null) {
					mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_ID, MediaPlayCallBack.STATE_PAUSE, -1);
					mMediaPlayerCallBack = null;
				}
				
				mAudioPlayIdList = null;
				
			}
			mCurrentListIndex = 0;
			// The callback was cleared above whenever a list was held, so this report fires only
			// when there is no list.
			if(mMediaPlayerCallBack != null) {
				mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_PATH, MediaPlayCallBack.STATE_PAUSE, -1);
			}
		}
		setPause(false);
		setStart(false);
		if(mVisualizer != null) mVisualizer.setEnabled(false);
	}
	

	//暂停播放
	public static void pause() {
		// Only a playing static player is paused; otherwise isPause keeps its value.
		if(mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
			mMediaPlayerSound.pause();
			setPause(true);
		}
	}
	
	//从暂停处继续播放
	public static void stopPauseTostart() {
		// Resumes whatever the static player holds and clears isPause; players created by
		// startMedia are not reached.
		if(mMediaPlayerSound != null) {
			mMediaPlayerSound.start();
			setPause(false);
		}
	}
}
