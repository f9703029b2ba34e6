/*
 * In-memory holder for one room chat line; unlike the other DTOs it extends no LitePal base and is
 * not Serializable, so it is neither stored in the database nor passed in an Intent.
 */
package com.torrizo.live.dto;

/**
 * One line of the live room chat; msgType "9" is a system message.
 */
public class RoomChatDTO {

    private long fromUserId;
    /**
     * userLv is the sender's level as a long; it and giftId stay 0 when not set.
     */
    private long userLv;
    private String fromName;
    private String content;
    private String msgType;
    private short privilege;
    private long giftId;

    public long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public long getUserLv() {
        return userLv;
    }

    public void setUserLv(long userLv) {
        this.userLv = userLv;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPrivilege(short privilege) {
        this.privilege = privilege;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }
}
