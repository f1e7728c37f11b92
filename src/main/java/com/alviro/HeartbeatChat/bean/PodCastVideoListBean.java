/*
 * Holds image and video ids, their URLs and a status flag.
 */
package com.alviro.HeartbeatChat.bean;

public class PodCastVideoListBean {
    private String imgid;
    private String imgUrl;
    private boolean Status;
    private String videoid;
    private String videoUrl;
}
