package com.norvira.shachui.utiles;

/**
 * pos is the index for STATE_CUT, the list size for STATE_STOP, 0 for STATE_START and -1 for
 * STATE_PAUSE.
 */
public interface MediaPlayCallBack {
	int TYPE_PATH = 0;
	int TYPE_ID = 1;
	//正常播放 播放状态在播放
	int STATE_PLAY = 1;
	
	//停止播放 播放状态在停止
	int STATE_PAUSE = 2;
	
	//停止播放 播放状态在停止 歌单播放完毕
	int STATE_STOP = 3;
	
	
	//切曲状态 歌单正在播放
	int STATE_CUT = 4;
	
	//开始状态
	int STATE_START = 0;
	
	/* TYPE_ID TYPE_PATH是用于区分播放的文件
	 * 歌单播放的状态:
	 * 状态   4  为 第 pos 首正在播放 
	 * 状态  3 为 播放完毕
	 * */	
	
	public void mediaPlayCallBack(int type, int state, int pos);
}
