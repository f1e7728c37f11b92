package com.alviro.HeartbeatChat.bean;

/**
 * The reply of a charged minute of a call (RemoteApi.payVideoCall/payVoiceCall); no caller reads
 * its fields.
 */
public class ChatPayBean {
}
