/*
 * Checks the DAOs directly against the LitePal store. It covers one stored row per signed-in user,
 * conversations moved between relation groups with unread counts cleared per group, notices of one
 * type merged and deleted with their details, and the gift list stored once and sorted. Each test
 * writes through a DAO and reads back through a DAO or a raw DataSupport query.
 */
package com.torrizo.live.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.dto.GiftDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;
import com.torrizo.live.dto.UserDTO;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import app.live.DataLoader;

/** The DAOs' rules that no screen's test reaches: one row per user, regrouping and clearing conversations, notices, gifts. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void signInStoresTheUserOnce() {
		String phone = "13400000001";
		driver.signInByPhone(phone);
		long id = AppDriver.server.userId(1, phone);
		assertEquals(phone, UserDao.findUserDTOById(id).getPhone());
		// a later login stores the user again: still one row
		UserDao.saveUser(MyApplication.userDTO);
		// Counted with a raw query rather than the DAO, so that a second row for the same userId
		// would show.
		assertEquals(1, DataSupport.where("userId = ?", id + "").find(UserDTO.class).size());
	}

	@Test
	public void followingMovesAConversationAndAGroupClearsAtOnce() {
		MessageDao.saveUpdateMessageDTO(message(1, 2, 1, "followed", 1), false);
		MessageDao.saveUpdateMessageDTO(message(1, 3, 0, "stranger", 2), false);
		MessageDao.saveUpdateMessageDTO(message(1, 4, 2, "fan", 4), false);
		// Friend 3 moves from relation 0 to 1, so relation 1 holds friends 2 and 3, and the size
		// below is 2.
		MessageDao.updateRelation(1, 3, (short) 1);
		assertEquals(2, MessageDao.findMessagesByRelation(false, 1, (short) 1).size());
		MessageDao.updateClearAllCount(1, (short) 1);
		assertEquals(0, MessageDao.findMessagesByRelation(false, 1, (short) 1).get(1).getCount());
		// The 4 is the fan's conversation (relation 2, count 4), the only one left outside
		// relation 1. Clearing relation 1 leaves it alone, and clearing relation 0 zeroes it.
		assertEquals(4, MessageDao.findWGZMessages(1).getCount());
		MessageDao.updateClearAllCount(1, (short) 0);
		assertEquals(0, MessageDao.findWGZMessages(1).getCount());
	}

	@Test
	public void noticesOfATypeAddUpAndDeleteWithTheirDetails() {
		NoticeDTO n = new NoticeDTO();
		n.setCurrentUserId(1);
		n.setContent("one");
		n.setCount(1);
		MessageDao.saveUpdateNoticeDTO(n);
		n.setContent("two");
		MessageDao.saveUpdateNoticeDTO(n);
		// The second save of the same type updates the stored notice: the content is replaced and
		// the counts add, 1 + 1 = 2.
		assertEquals("two 2", MessageDao.findNotices(1).get(0).getContent() + " " + MessageDao.findNotices(1).get(0).getCount());
		NoticeDetailDTO d = new NoticeDetailDTO();
		d.setCurrentUserId(1);
		MessageDao.saveNoticeDetailDTO(d);
		MessageDao.deleteNoticeByType(1, 0);
		assertNull(MessageDao.findNotices(1));
		assertNull(MessageDao.findNoticeDetails(1, 0));
	}

	@Test
	public void giftConfigIsStoredOnceInDisplayOrder() {
		DataLoader.getInstance().loadGifts(driver.app());
		driver.until("the gifts", 5000, () -> GiftDao.findAllGifts() != null);
		DataLoader.getInstance().loadGifts(driver.app());
		// The second load gets time to finish, and the size check then shows it did not add a
		// second copy of the eight gifts.
		driver.run(1000);
		List<GiftDTO> gifts = GiftDao.findAllGifts();
		assertEquals(8, gifts.size());
		for (int i = 1; i < gifts.size(); i++) {
			assertTrue(gifts.get(i - 1).getDisplay_pos_android() < gifts.get(i).getDisplay_pos_android());
		}
		GiftDao.saveGiftList(null);
		assertNull(GiftDao.findAllGifts());
	}

	private static MessageDTO message(long me, long friend, int relation, String content, int count) {
		MessageDTO m = new MessageDTO();
		m.setCurrentUserId(me);
		m.setFriendUserId(friend);
		m.setRelation((short) relation);
		m.setContent(content);
		m.setCount(count);
		return m;
	}
}
