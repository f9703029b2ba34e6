/*
 * Fills notice list and notice detail DTOs from two message sources, MailItem and
 * MessageDetailResponse. Each fill method writes into the DTO it is given and returns that same
 * object. In every method the type field is taken from the sender's user id. toNoticeList instead
 * builds new NoticeDTOs and appends them to a list the caller supplies.
 */
package app.live;

import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;

import java.util.List;

/**
 * 映射工具类
 */

public class NoticeMapper {
    public static NoticeDTO fillNoticeDto (long currentUserId, MailItem item, NoticeDTO dto) {
        dto.setCurrentUserId(currentUserId);
        dto.setNoticeId(item.getMessageId()); //消息Id
        dto.setType(item.getFromUserId()); //类型
        dto.setName(item.getName()); //名字
        dto.setContent(item.getContent()); //内容
        dto.setDate(item.getTime()); //日期
        return dto;
    }

    //设置通知的基本信息
    public static NoticeDTO fillNoticeDtoFromMessage (long currentUserId, MessageDetailResponse detail, NoticeDTO dto) {
        dto.setCurrentUserId(currentUserId);
        dto.setNoticeId(detail.getId()); //消息Id
        dto.setType(detail.getFromUserId()); //类型
        dto.setName(detail.getName()); //名字
        dto.setContent(detail.getContent()); //内容
        dto.setDate(detail.getTime()); //日期
        dto.setCount(1); //默认未读消息数目为1
        return dto;
    }

    //设置通知详情的基本信息
    public static NoticeDetailDTO fillNoticeDetailFromMessage(long currentUserId, MessageDetailResponse detail, NoticeDetailDTO dto) {
        dto.setCurrentUserId(currentUserId);
        dto.setNoticeId(detail.getId()); //消息Id
        dto.setType(detail.getFromUserId()); //类型
        dto.setContent(detail.getContent()); //内容
        dto.setDate(detail.getTime()); //日期
        return dto;
    }


    public static NoticeDetailDTO fillNoticeDetailDto (long currentUserId, MailItem item, NoticeDetailDTO dto) {
        dto.setCurrentUserId(currentUserId);
        dto.setNoticeId(item.getMessageId()); //消息Id
        dto.setType(item.getFromUserId()); //类型
        dto.setContent(item.getContent()); //内容
        dto.setDate(item.getTime()); //日期
        return dto;
    }

    //获取消息信息
    public static List<NoticeDTO> toNoticeList(MailItem[] items, List<NoticeDTO> list) {
        // Sets only notice id, type, name, content and date, leaving current user id and count at
        // the NoticeDTO defaults; new items go after whatever the list already holds.
        for(MailItem item : items) {
            NoticeDTO notice = new NoticeDTO();
            notice.setNoticeId(item.getMessageId()); //消息Id
            notice.setType(item.getFromUserId()); //类型
            notice.setName(item.getName()); //名字
            notice.setContent(item.getContent()); //内容
            notice.setDate(item.getTime()); //日期
            list.add(notice);
        }
        return list;
    }

}
