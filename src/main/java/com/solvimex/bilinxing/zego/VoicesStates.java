package com.solvimex.bilinxing.zego;

/** 语音房的状态--放在一个枚举里面  */
public enum VoicesStates {
     /**登录成功*/
     VOICE_EVENT_JOIN_OK,
     /**登录失败*/
     VOICE_EVENT_JOIN_FAILED,
     /**登出全部*/
     VOICE_EVENT_LEAVED_ALL,
     /**重新连接*/
     VOICE_EVENT_RECONNECTING,
     /**下一首*/
     VOICE_EVENT_BGM_PLAY_NEXT,
     /**停止*/
     VOICE_EVENT_BGM_STOPPED,
     /**消息提示*/
     VOICE_EVENT_MESSAGE_NOTIFY,
     /**该房间的其他音频流*/
     VOICE_EVENT_OTHERS_VOICE,
     /**网络质量状态回调*/
     VOICE_EVENT_NET_WORK_QUALITY,
     /**远端音频流的统计回调*/
     VOICE_EVENT_REMOTE_AUDIO_STATS,
     /**匿名退出*/
     VOICE_LEAVE_ANONY,

}
