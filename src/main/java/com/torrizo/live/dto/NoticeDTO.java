/*
 * LitePal row summarising one kind of system notice for the signed-in user: latest content, date
 * and unread count, with the notice id kept alongside. Rows of different accounts are told apart
 * by currentUserId.
 */
package com.torrizo.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

/**
 * The summary row of one kind of system notice (type = sender id 101-104) of the current user.
 */
public class NoticeDTO extends DataSupport implements Serializable {

    private long currentUserId;
    private BigInteger noticeId;// 消息Id
    /**
     * NoticeDetailDTO carries the same type field, so detail rows can be matched to this summary
     * by currentUserId and type.
     */
    private long type;// 类型
    private String name;
    private String content;
    private long date;// 秒
    private int count;// 未读数

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setNoticeId(BigInteger noticeId) {
        this.noticeId = noticeId;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
