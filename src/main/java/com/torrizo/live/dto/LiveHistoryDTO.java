/*
 * Holds one past live broadcast as a LitePal model that can also be Java-serialized: room name,
 * background picture, timing, audience and coin counts, and the owning userId. It is a plain data
 * holder with no logic beyond its accessors.
 */
package com.torrizo.live.dto;

import java.io.Serializable;
import java.math.BigInteger;

import org.litepal.crud.DataSupport;

public class LiveHistoryDTO extends DataSupport implements Serializable {

    /**
     * Shares its literal with GiftDTO; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = -4680022953381081181L;

    /**
     * Typed as BigInteger, so it is null until set, unlike the long counters, which start at 0.
     */
    private BigInteger id;
    /**
     * Unlike the other fields this one is public, so code can write it directly without going
     * through setTxCloudVideoId.
     */
    public String txCloudVideoId;
    private String roomName;
    private String bgPic1;
    private long createTime; //offtime
    private long timeLen;
    private long watchTimes;
    private long coins;
    private long niceTimes;

    private long userId;

    /**
     * Explicit no-argument constructor; tools that create instances reflectively rely on one
     * existing.
     */
    public LiveHistoryDTO() {
    }

    public BigInteger getId() {
        return id;
    }

    public void setId(BigInteger id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public long getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(long watchTimes) {
        this.watchTimes = watchTimes;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getBgPic1() {
        return bgPic1;
    }

    public void setBgPic1(String bgPic1) {
        this.bgPic1 = bgPic1;
    }

    /**
     * Static, so it exposes the class constant rather than any per-instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getTxCloudVideoId() {
        return txCloudVideoId;
    }

    public void setTxCloudVideoId(String txCloudVideoId) {
        this.txCloudVideoId = txCloudVideoId;
    }

    public long getNiceTimes() {
        return niceTimes;
    }

    public void setNiceTimes(long niceTimes) {
        this.niceTimes = niceTimes;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
