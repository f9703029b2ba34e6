/*
 * Serializable data holder for a live room: coin totals, audience count, nice count, a time value,
 * a save flag and a 64-bit video ID held as a BigInteger. Getters and setters read and write the
 * fields directly, with no checks.
 */
package app.live;

import java.io.Serializable;
import java.math.BigInteger;

public class LiveRoomStats implements Serializable {
	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable, as long as the fields
	 * still match.
	 */
	private static final long serialVersionUID = -4680022953381081181L;
	
	private long totalCoin;
	private short res;
	private long currentCoin;
	private long totalAudienceNum;
	private long niceTimes;
	private long time;
	private short isSaveAsOurVideo;
	/**
	 * videoId starts at zero instead of null, so getVideoId returns null only after a caller sets
	 * null.
	 */
	private BigInteger videoId = new BigInteger(new byte[] { 0 });
	
	public void setRes(short res) {
		this.res = res;
	}

	public short getRes() {
		return this.res;
	}

	public void setCurrentCoin(long currentCoin) {
		this.currentCoin = currentCoin;
	}

	public long getCurrentCoin() {
		return this.currentCoin;
	}


	public void setTotalCoin(long totalCoin) {
		this.totalCoin = totalCoin;
	}

	public long getTotalCoin() {
		return totalCoin;
	}

	public void setTotalAudienceNum(long totalAudienceNum) {
		this.totalAudienceNum = totalAudienceNum;
	}

	public long getTotalAudienceNum() {
		return totalAudienceNum;
	}
	
	public void setNiceTimes(long niceTimes){
		this.niceTimes = niceTimes;
	}
	
	public long getNiceTimes(){
		return niceTimes;
	}
	
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public short getIsSaveAsOurVideo() {
		return isSaveAsOurVideo;
	}

	public void setIsSaveAsOurVideo(short isSaveAsOurVideo) {
		this.isSaveAsOurVideo = isSaveAsOurVideo;
	}

	public BigInteger getVideoId() {
		return videoId;
	}

	public void setVideoId(BigInteger videoId) {
		this.videoId = videoId;
	}

}
