/*
 * LitePal row for one chat message, holding both the signed-in user's id and the other party's, so
 * a conversation's history is found by that pair. Being Serializable, a message can also be passed
 * in an Intent or Bundle.
 */
package com.torrizo.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One private chat message; isLeft "0" is received, "1" is sent by the current user.
 */
public class ChatDTO extends DataSupport implements Serializable {

    /**
     * Owner of the row; rows of different accounts on one device are told apart by it.
     */
    private long currentUserId;
    private long userId;// 对方
    private String content;
    private long date;// 秒
    private String isLeft;
    private String headUrl;
    /**
     * isSuccess is a short flag stored as given; nothing here checks its value.
     */
    private short isSuccess;

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getIsLeft() {
        return isLeft;
    }

    public void setIsLeft(String isLeft) {
        this.isLeft = isLeft;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public short getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(short isSuccess) {
        this.isSuccess = isSuccess;
    }
}
