/*
 * Implementers receive the row's DTO itself, and the two methods keep conversation deletes apart
 * from notice deletes.
 */
package app.live;

import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;

/**
 * Delete requests from the rows of MessageAdapter (a conversation) and NoticeAdapter (a notice
 * type); the message screens carry them out.
 */
public interface NoticeListener {

	void onDelete(MessageDTO dto);

	void onNoticeDelete(NoticeDTO dto);
}
