/*
 * Saves replay-history rows tagged with a user id and reads one user's rows back as VideoRecord
 * items through LiveHistoryMapper.
 */
package com.torrizo.live.db;

import com.torrizo.live.dto.LiveHistoryDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.LiveHistoryMapper;
import app.live.VideoRecord;
import app.live.ValidateUtil;

public class LiveHistoryDao {

	public static void saveHuifang(LiveHistoryDTO liveHistoryDto) {
		if(liveHistoryDto!=null){
			liveHistoryDto.save();
		}
	}
	
	public static void saveHuiFangList(long userId,List<LiveHistoryDTO> liveHistoryDtoList){
		if(!ValidateUtil.isEmpty(liveHistoryDtoList)){
			for (LiveHistoryDTO liveHistoryDto : liveHistoryDtoList) {
				// Each row is stamped with the given owner before saving, replacing any userId it
				// carried, so findMyLiveHistorys can select it by that id.
				liveHistoryDto.setUserId(userId);
				liveHistoryDto.save();
			}
		}
	}
	
	public static List<VideoRecord> findMyLiveHistorys(long userId){
		List<LiveHistoryDTO> liveHistoryDtos = DataSupport.where("userId = ? ", userId+"").find(LiveHistoryDTO.class);
		List<VideoRecord> historyItems = null;
		// When no rows match, historyItems stays null, so callers get null rather than an empty
		// list.
		if(!ValidateUtil.isEmpty(liveHistoryDtos)){
			historyItems = new ArrayList<VideoRecord>();
			LiveHistoryMapper.toHistoryItems(liveHistoryDtos, historyItems);
		}
		return historyItems;
	}
}
