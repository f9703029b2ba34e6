/*
 * LitePal row for a single system notice: owner, notice id, kind, text and time, and Serializable
 * so it can also go in an Intent.
 */
package com.torrizo.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

/**
 * One system notice of the current user.
 */
public class NoticeDetailDTO extends DataSupport implements Serializable {

    /**
     * Owner of the row; queries have to filter on it to keep different accounts' notices apart.
     */
    private long currentUserId;
    private BigInteger noticeId;// 消息Id
    private long type;// 类型
    private String content;
    private long date;// 秒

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
}
