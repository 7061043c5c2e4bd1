package com.solvimex.bilinxing.manager;

import io.rong.imlib.RongIMClient;

/**
 * 本类的作用：通过此类接收实时消息及接收实时消息的各种事件的监听
 * <p>
 * 使用方式：继承
 */
public abstract class RongYunMessageListener extends RongIMClient.OnReceiveMessageWrapperListener {
}
