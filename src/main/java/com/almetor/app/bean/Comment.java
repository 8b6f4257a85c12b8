package com.almetor.app.bean;

import java.util.List;

/**
 * A comment as the comment lists show it: who wrote what and when, with the replies to it; a
 * live room's post also has images and a video, a voice comment the address of its recording.
 */
public class Comment {
    private String nickName;
    private String content;
    private String time;
    private List<Comment> replies;
    private List<String> imgList;
    private String videoUrl;
    private String voiceUrl;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public List<Comment> getReplies() {
        return replies;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }
}
