package com.torrizo.live.db;

import android.content.ContentValues;

import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.live.MailItem;
import app.live.NoticeMapper;
import app.live.RelationInfo;
import app.live.MsgItem;
import app.live.ValidateUtil;

public class MessageDao {

	/**
	 * One conversation row is kept per currentUserId and friendUserId pair. When isRead is true
	 * the count is reset to 0; otherwise the new count is added to the stored one, for example 2
	 * stored plus 3 new gives 5.
	 */
	public static void saveUpdateMessageDTO(MessageDTO messageDto,boolean isRead){
		if(messageDto!=null){
			List<MessageDTO> messageDtos = DataSupport.where("currentUserId = ? and friendUserId = ?",
					messageDto.getCurrentUserId()+"",messageDto.getFriendUserId()+"")
					.find(MessageDTO.class);
			if(ValidateUtil.isEmpty(messageDtos)){
				messageDto.save();
			}else{
				if(isRead){//已读
					messageDto.setCount(0);
				}else{//未读
					int incrCount = messageDto.getCount();
					// Only the first matching row's count is read, but updateMessageDTO then
					// writes to every row with the pair.
					int originCount = messageDtos.get(0).getCount();
					messageDto.setCount(originCount+incrCount);
				}
				updateMessageDTO(messageDto);
			}
		}
	}
	
	/**
	 * Overwrites content, time and count on all rows for the pair. Exceptions are printed and
	 * swallowed.
	 */
	public static void updateMessageDTO(MessageDTO messageDto){
		try {
			ContentValues values = new ContentValues();
			values.put("content", messageDto.getContent());
			values.put("time", messageDto.getTime());
			values.put("count", messageDto.getCount());
			DataSupport.updateAll(MessageDTO.class, values, 
					"currentUserId = ? and friendUserId = ? ",
					messageDto.getCurrentUserId()+"",messageDto.getFriendUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateRelation(long currentUserId,long userId,short relation){
		try {
			ContentValues values = new ContentValues();
			values.put("relation", relation);
			DataSupport.updateAll(MessageDTO.class, values, 
					"currentUserId = ? and friendUserId = ? ",currentUserId+"",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateClearCount(long currentUserId,long userId){
		try {
			ContentValues values = new ContentValues();
			values.put("count", 0);
			DataSupport.updateAll(MessageDTO.class, values, 
					"currentUserId = ? and friendUserId = ? ",currentUserId+"",userId+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateClearAllCount(long currentUserId,short messageType){
		try {
			ContentValues values = new ContentValues();
			values.put("count", 0);
			// Types 1 and 3 both select relation 1 or 3 rows; any other type selects every
			// remaining relation.
			if(messageType==1 || messageType==3){
				DataSupport.updateAll(MessageDTO.class, values, 
						"currentUserId = ? and (relation == 1 or relation == 3) ",currentUserId+"");
			}else{
				DataSupport.updateAll(MessageDTO.class, values, 
						"currentUserId = ? and (relation != 1 and relation != 3) ",currentUserId+"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateClearCountByUserId(MessageDTO messageDto,int messageType){
		try {
			ContentValues values = new ContentValues();
			values.put("count", 0);
			if(messageType==1 || messageType==3){
				DataSupport.updateAll(MessageDTO.class, values, 
						"currentUserId = ? and friendUserId = ? and (relation == 1 or relation == 3) ",messageDto.getCurrentUserId()+"",messageDto.getFriendUserId()+"");
			}else{
				DataSupport.updateAll(MessageDTO.class, values, 
						"currentUserId = ? and friendUserId = ? and (relation != 1 and relation != 3) ",messageDto.getCurrentUserId()+"",messageDto.getFriendUserId()+"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each relation's messages are stored as chat rows with isLeft "0". The conversation summary
	 * takes the last message and adds the message count to the unread total.
	 */
	public static void saveMessageList(long currentUserId,RelationInfo[] relationInfos){
		for (RelationInfo relationInfo : relationInfos) {
			MessageDTO messageDto = new MessageDTO();
			messageDto.setCurrentUserId(currentUserId);
			messageDto.setFriendUserId(relationInfo.getTarUserId());
			messageDto.setHeadUrl(relationInfo.getAvatar());
			messageDto.setName(relationInfo.getName());
			messageDto.setRelation(relationInfo.getRelation());
			
			int lenght = relationInfo.getMsgList().length;
			if(lenght>0){
				for (MsgItem msgItem : relationInfo.getMsgList()) {
					ChatDTO chatDto = new ChatDTO();
					chatDto.setCurrentUserId(currentUserId);
					chatDto.setUserId(relationInfo.getTarUserId());
					chatDto.setContent(msgItem.getContent());
					chatDto.setDate(msgItem.getTime());
					chatDto.setIsLeft("0");
					chatDto.setHeadUrl(relationInfo.getAvatar());
					saveChatDTO(chatDto);
				}
				// With no messages the count stays at the DTO default and the content stays unset,
				// but the row is still saved or updated.
				messageDto.setCount(lenght);
				messageDto.setContent(relationInfo.getMsgList()[lenght-1].getContent());
				messageDto.setTime(relationInfo.getMsgList()[lenght-1].getTime());
			}
			saveUpdateMessageDTO(messageDto, false);
		}
	}
	
	/**
	 * Collapses all rows whose relation is neither 1 nor 3 into one summary. It uses the newest
	 * row by id and sets its count to the sum, for example counts 1, 2 and 4 give 7. The changed
	 * count is not written back.
	 */
	public static MessageDTO findWGZMessages(long currentUserId){
		MessageDTO messageDto = null;
		List<MessageDTO> messageDtos = DataSupport.where("currentUserId = ? and (relation != 1 and relation != 3)",currentUserId+"")
				.order(" id desc").find(MessageDTO.class);
		if(!ValidateUtil.isEmpty(messageDtos)){
			int count=0;
			for (MessageDTO messageDto2 : messageDtos) {
				count += messageDto2.getCount();
			}
			messageDtos.get(0).setCount(count);
			messageDto = messageDtos.get(0);
		}
		return messageDto;
	}
	
	/**
	 * Any nonzero messageType selects relations 1 and 3. Only zero selects the others.
	 */
	public static List<MessageDTO> findMessagesByRelation(boolean wgz,long currentUserId,short messageType){
		List<MessageDTO> messageDtos = null;
		if(messageType!=0){
			messageDtos = DataSupport.where("currentUserId = ? and (relation == 1 or relation == 3)",currentUserId+"")
					.find(MessageDTO.class);
		}else{
			messageDtos = DataSupport.where("currentUserId = ? and (relation != 1 and relation != 3)",currentUserId+"")
					.find(MessageDTO.class);
		}
		// When wgz is true, the summary row is put at index 0, and null is returned only when both
		// it and the list are absent.
		if(wgz){//添加未关注会话
			MessageDTO messageDto = findWGZMessages(currentUserId);
			if(ValidateUtil.isEmpty(messageDtos)){
				if(messageDto!=null){
					messageDtos = new ArrayList<MessageDTO>();
					messageDtos.add(messageDto);
				}else{
					messageDtos = null;
				}
			}else{
				if(messageDto!=null){
					messageDtos.add(0, messageDto);
				}
			}
		}
		return messageDtos;
	}
	
	public static List<ChatDTO> findMessageChats(long currentUserId,long userId){
		List<ChatDTO> chatDtos = DataSupport.where("currentUserId = ? and userId = ?",currentUserId+"",userId+"")
				.find(ChatDTO.class);
		// Never returns null; no rows gives an empty list.
		if(ValidateUtil.isEmpty(chatDtos)){
			return new ArrayList<ChatDTO>();
		}
		return chatDtos;
	}
	
	public static void saveChatDTO(ChatDTO chatDto) {
		if(chatDto != null) {
			chatDto.save();
		}
	}
	
	/**
	 * One notice row is kept per currentUserId and type. A repeat adds its count to the stored
	 * count, for example 1 plus 1 gives 2.
	 */
	public static void saveUpdateNoticeDTO(NoticeDTO noticeDto) {
		if(noticeDto!=null){
			List<NoticeDTO> noticeDtos = DataSupport.where("currentUserId = ? and type = ?",
					noticeDto.getCurrentUserId()+"",noticeDto.getType()+"")
					.find(NoticeDTO.class);
			if(ValidateUtil.isEmpty(noticeDtos)){
				noticeDto.save();
			}else{
				int incrCount = noticeDto.getCount();
				int originCount = noticeDtos.get(0).getCount();
				noticeDto.setCount(originCount+incrCount);
				updateNoticeDTO(noticeDto);
			}
		}
	}
	
	public static void saveNoticeDetailDTO(NoticeDetailDTO noticeDetailDto) {
		if(noticeDetailDto!=null){
			noticeDetailDto.save();
		}
	}
	
	public static List<NoticeDetailDTO> findNoticeDetails(long currentUserId,long type){
		List<NoticeDetailDTO> noticeDetailDtos = DataSupport.where("currentUserId = ? and type = ? ",
				currentUserId+"",type+"")
				.find(NoticeDetailDTO.class);
		if(ValidateUtil.isEmpty(noticeDetailDtos)){
			return null;
		}
		return noticeDetailDtos;
	}
	
	/**
	 * Each mail item updates the per-type summary row and always appends a new detail row.
	 */
	public static void saveNoticeList(long currentUserId,MailItem[] mailItems){
		for (MailItem mailItem : mailItems) {
			//通知信息
			NoticeDTO noticeDTO = new NoticeDTO();
			NoticeMapper.fillNoticeDto(currentUserId, mailItem, noticeDTO);
			saveUpdateNoticeDTO(noticeDTO);
			//通知信息详情
			NoticeDetailDTO noticeDetailDTO = new NoticeDetailDTO();
			NoticeMapper.fillNoticeDetailDto(currentUserId, mailItem, noticeDetailDTO);
			saveNoticeDetailDTO(noticeDetailDTO);
		}
	}
	
	public static void updateNoticeDTO(NoticeDTO messageDto){
		try {
			ContentValues values = new ContentValues();
			values.put("content", messageDto.getContent());
			values.put("date", messageDto.getDate());
			values.put("count", messageDto.getCount());
			DataSupport.updateAll(NoticeDTO.class, values, 
					"currentUserId = ? and type = ? ",messageDto.getCurrentUserId()+"",messageDto.getType()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void updateNoticeClearCount(long currentUserId,long type){
		try {
			ContentValues values = new ContentValues();
			values.put("count", 0);
			DataSupport.updateAll(NoticeDTO.class, values, 
					"currentUserId = ? and type = ? ",currentUserId+"",type+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static List<NoticeDTO> findNotices(long currentUserId){
		List<NoticeDTO> messageDtos = DataSupport.where("currentUserId = ? ",currentUserId+"")
				.find(NoticeDTO.class);
		if(ValidateUtil.isEmpty(messageDtos)){
			return null;
		}
		return messageDtos;
	}
	
	public static List<NoticeDTO> findNoticesByType(long currentUserId,long type){
		List<NoticeDTO> noticeDtos = DataSupport.where("currentUserId = ? and type = ?",currentUserId+"",type+"")
				.find(NoticeDTO.class);
		if(ValidateUtil.isEmpty(noticeDtos)){
			return null;
		}
		return noticeDtos;
	}
	
	/**
	 * Removes the summary rows and the detail rows for the type together.
	 */
	public static void deleteNoticeByType(long currentUserId,long type){
		DataSupport.deleteAll(NoticeDTO.class, "currentUserId = ? and type = ?", currentUserId+"",type+"");
		DataSupport.deleteAll(NoticeDetailDTO.class, "currentUserId = ? and type = ?", currentUserId+"",type+"");
	}
	
	public static void deleteMessageAllRelation(long currentUserId,short relation){
		if(relation==1 || relation==3)
			DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and (relation == 1 or relation == 3)", currentUserId+"");
		else
			DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and (relation != 1 and relation != 3)", currentUserId+"");
	}
	
	/**
	 * Removes the conversation row and its chat history for that friend.
	 */
	public static void deleteMessageRelation(long currentUserId,long friendUserId){
		DataSupport.deleteAll(MessageDTO.class, "currentUserId = ? and friendUserId = ?", currentUserId+"",friendUserId+"");
		DataSupport.deleteAll(ChatDTO.class, "currentUserId = ? and userId = ?", currentUserId+"",friendUserId+"");
	}
}
