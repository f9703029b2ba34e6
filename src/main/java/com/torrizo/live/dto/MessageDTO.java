/*
 * LitePal row summarising one conversation, identified by currentUserId together with
 * friendUserId, with the friend's name and picture stored alongside the last message. Being
 * Serializable, it can be passed in an Intent or Bundle.
 */
package com.torrizo.live.dto;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One private-message conversation of the current user with a friend: last message, its time in
 * seconds, and the unread count.
 */
public class MessageDTO extends DataSupport implements Serializable {

    /**
     * Nothing here enforces that only one row exists for each pair of currentUserId and
     * friendUserId.
     */
    private long currentUserId;
    private long friendUserId;
    private String headUrl;
    private String name;
    private short relation;// 1、3 已关注
    private String content;// 最后一条消息
    private long time;// 秒
    /**
     * count changes only through setCount; nothing here increments or resets it.
     */
    private int count;// 未读数

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(long friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getRelation() {
        return relation;
    }

    public void setRelation(short relation) {
        this.relation = relation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
