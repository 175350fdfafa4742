/*
 * Plays raw audio resources through one shared static MediaPlayer, either as a single clip or as a
 * list of resource ids played in sequence. startMediaPlayList stores the list, the start index and
 * the callback, then startMediaId plays one id. Each completion listener releases the finished
 * player and starts the next id, reporting cut and stop states through MediaPlayCallBack.
 * stopMedia, pause and stopPauseTostart act on whichever player the field currently holds.
 */
package com.norvira.shachui.utiles;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import java.io.IOException;
import java.util.ArrayList;

public class MediaPlay {
	
	//播放列表的下标
	private static int mCurrentListIndex = 0;
	
	//播放列表的id
	private static ArrayList<Integer> mAudioPlayIdList = null;
	static boolean isPause=false;
	/**
	 * Becomes true when a list item starts and false after stopMedia; startMedia leaves it
	 * unchanged.
	 */
	static boolean isStart=false;
	static Visualizer mVisualizer;

	
	public static boolean isPause() {
		return isPause;
	}
	public static void setPause(boolean isPause) {
		MediaPlay.isPause = isPause;
	}
	public static boolean isStart() {
		return isStart;
	}
	public static void setStart(boolean isStart) {
		MediaPlay.isStart = isStart;
	}
	
	//播放器
	private static MediaPlayer mMediaPlayer = null;

	//播放回调
	private static MediaPlayCallBack mMediaPlayerCallBack  = null;
	
	private MediaPlay(){}
	
	public static boolean isPlaying() {
		// Returns false whenever no player is held, as after completion or stopMedia has cleared
		// the field.
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}
	
	public static void startMedia(Context context, int rawId) {
		// Replaces the shared player field; on completion the field goes back to null, and no
		// callback or list state is touched.
		mMediaPlayer = MediaPlayer.create(context, rawId);
		mMediaPlayer.start();
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				if(mp != null) {
					mp.stop();
					mp.release();
				}
				mMediaPlayer = null;
			}
		});
	}
	
	//开始播放列表
	public static void startMediaPlayList(Context context ,MediaPlayCallBack soundPlayCallBack, ArrayList<Integer> playList,int startIndex) {

		// A null or empty list, or a start index at or past the end, is ignored: nothing is stored
		// and no callback fires.
		if(playList == null || playList.size() == 0 || startIndex>=playList.size()) {
			return;
		}
		mMediaPlayerCallBack = soundPlayCallBack;
			mAudioPlayIdList = playList;
			mCurrentListIndex = startIndex;
			
			if(mMediaPlayerCallBack != null) {
				// STATE_START is always reported with pos 0, whatever startIndex is.
				mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_ID, MediaPlayCallBack.STATE_START, 0);
			}
			startMediaId(context, mAudioPlayIdList.get(mCurrentListIndex));
	}
	
	
	//开始播放文件
	private static void startMediaId(final Context context, int rawId) {
		
			mMediaPlayer = MediaPlayer.create(context, rawId);
			// Exceptions from prepare are only logged, and start runs regardless.
			try {			//准备播放器
				mMediaPlayer.prepare();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mMediaPlayer.start();
			mMediaPlayer.setVolume(0.3f, 0.3f);
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					if(mp != null) {
						mp.stop();
						mp.release();
					}
					mMediaPlayer = null;
					if(mAudioPlayIdList != null) {
						
						// Example: a three-item list started at index 1 finishes item 1, the index
						// becomes 2, STATE_CUT is sent with pos 2 and item 2 plays; when that ends
						// the index becomes 3, so STATE_STOP is sent with pos 3, the list size.
						mCurrentListIndex++;
						if(mCurrentListIndex < mAudioPlayIdList.size()) {
							//播放下一个
							if(mMediaPlayerCallBack != null) {
								mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_ID, MediaPlayCallBack.STATE_CUT, mCurrentListIndex);
							}
							startMediaId(context,mAudioPlayIdList.get(mCurrentListIndex));
						} else {
							if(mMediaPlayerCallBack != null) {
								mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_ID, MediaPlayCallBack.STATE_STOP, mAudioPlayIdList.size());
							}
						}
					}
				}
			});
			
			setPause(false);
			setStart(true);

		}

	
	/**
	 * Only a playing player is stopped; a paused one stays held. The flags are reset on every
	 * call, and the visualizer is disabled when one is set.
	 */
	public static void stopMedia() {
		// A paused player skips this block, so a paused list keeps its player, list and callback.
		if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			//结束播放器
			mMediaPlayer.stop();
			mMediaPlayer.release();
			
			mMediaPlayer = null;
			
			
			if(mAudioPlayIdList != null) {
				//回调接口
				if(mMediaPlayerCallBack != null) {
					mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.TYPE_ID, MediaPlayCallBack.STATE_PAUSE, -1);
					// Clearing the callback here means the TYPE_PATH report below fires only when
					// no list was held.
					mMediaPlayerCallBack = null;
				}
				
				mAudioPlayIdList = null;
				
			}
			mCurrentListIndex = 0;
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
		if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			setPause(true);
		}
	}
	
	//从暂停处继续播放
	public static void stopPauseTostart() {
		if(mMediaPlayer != null) {
			mMediaPlayer.start();
			setPause(false);
		}
	}
}
