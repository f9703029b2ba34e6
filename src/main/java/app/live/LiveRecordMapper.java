/*
 * Copies eight result fields of a VideoSaveResult, among them coin totals, audience count, likes,
 * time and video id, into an existing LiveRoomStats. getResult is stored through setRes, and
 * nothing is returned.
 */
package app.live;

/**
 * 映射工具类
 */

public class LiveRecordMapper {
    public static void copyRecordFields(LiveRoomStats liveRoomStats, VideoSaveResult videoSaveResult) {

        liveRoomStats.setRes(videoSaveResult.getResult()); //获取结果
        liveRoomStats.setCurrentCoin(videoSaveResult.getCurrentCoin()); //获取金币数量
        liveRoomStats.setTotalCoin(videoSaveResult.getTotalCoin()); //获取总金币数
        liveRoomStats.setTotalAudienceNum(videoSaveResult.getTotalAudienceNum()); //获取总观众数
        liveRoomStats.setNiceTimes(videoSaveResult.getNiceTimes()); //获赞数
        liveRoomStats.setTime(videoSaveResult.getTime());
        liveRoomStats.setIsSaveAsOurVideo(videoSaveResult.getIsSaveAsOurVideo());
        liveRoomStats.setVideoId(videoSaveResult.getVideoId());
    }
}
