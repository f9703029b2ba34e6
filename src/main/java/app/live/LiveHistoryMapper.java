/*
 * Appends one new VideoRecord per LiveHistoryDTO to a list the caller supplies and returns that
 * same list. Items already in it are kept, and the new ones follow in input order.
 */
package app.live;

import com.torrizo.live.dto.LiveHistoryDTO;

import java.util.List;

/**
 * 映射工具类
 */

public class LiveHistoryMapper {
    public static List<VideoRecord> toHistoryItems(List<LiveHistoryDTO> historyList, List<VideoRecord> items) {

        for (LiveHistoryDTO historyDTO : historyList) {

            VideoRecord itemVo = new VideoRecord();
            itemVo.setVideoId(historyDTO.getId());
            itemVo.setRoomName(historyDTO.getRoomName());
            itemVo.setCreateTime(historyDTO.getCreateTime());
            itemVo.setTimeLen(historyDTO.getTimeLen());
            itemVo.setWatchTimes(historyDTO.getWatchTimes());
            itemVo.setCoins(historyDTO.getCoins());
            // This line copies the DTO's bgPic1 onto the new record.
            itemVo.setBgPic1(historyDTO.getBgPic1());
            // The record's video URL is filled from getTxCloudVideoId, not from a URL field on the
            // DTO.
            itemVo.setVideoUrl(historyDTO.getTxCloudVideoId());
            itemVo.setNiceTimes(historyDTO.getNiceTimes());
            items.add(itemVo);
        }

        return items;
    }

}
