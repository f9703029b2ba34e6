package com.torrizo.live.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrizo.live.AppDriver;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.GiftDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;
import com.torrizo.live.dto.UserDTO;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import app.live.DataLoader;
import app.live.TypeValueMessage;

/** The app's tables: what a sign-in stores, and the rules the DAOs keep for their callers. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

	private final AppDriver driver = new AppDriver();

	@After
	public void close() {
		driver.close();
	}

	@Test
	public void signInStoresUserWelcomeNoticeAndBannersAndEditsUpdateTheUser() {
		String phone = "13400000001";
		driver.signInByPhone(phone);
		long id = AppDriver.server.userId(1, phone);
		UserDTO stored = UserDao.findUserDTOById(id);
		assertEquals(phone, stored.getPhone());
		assertEquals(MyApplication.userDTO.getNickName(), stored.getNickName());
		driver.until("the welcome notice", 3000, () -> MessageDao.findNotices(id) != null);
		NoticeDTO notice = MessageDao.findNotices(id).get(0);
		assertEquals(1, notice.getCount());
		assertTrue(MessageDao.findNoticeDetails(id, notice.getType()).get(0).getContent().startsWith("欢迎"));
		driver.until("the banners", 3000, () -> BannerDao.findAllBanner().size() == 2);
		assertEquals(1, BannerDao.findAllBanner().get(0).getB_index());

		// a later login stores the user again: still one row
		UserDao.saveUser(MyApplication.userDTO);
		assertEquals(1, DataSupport.where("userId = ?", id + "").find(UserDTO.class).size());

		// each edit writes its own columns, as the screens and push handlers call them
		UserDao.updateUser(0, 4, id);
		UserDao.updateUser(1, 9, id);
		UserDao.updateUserByParam(0, "Nick", id);
		UserDao.updateUserByParam(1, "2", id);
		UserDao.updateUserByParam(3, "about me", id);
		UserDao.updateUserByParam(4, "1990-01-02", id);
		UserDao.updateCity("广东", "深圳", id);
		UserDao.updateUserExp(120, 300, 3, id);
		ByteBuf coins = Unpooled.buffer().writeByte(1).writeInt(50).writeByte(3).writeInt(7).writeByte(12).writeInt(5)
				.writeByte(13).writeInt(600).writeByte(9).writeInt(1);
		TypeValueMessage[] items = new TypeValueMessage[5];
		for (int i = 0; i < items.length; i++) {
			items[i] = new TypeValueMessage();
			items[i].readFrom(coins);
		}
		UserDao.updateUserCoins(items, id);
		UserDTO u = UserDao.findUserDTOById(id);
		assertEquals(4, u.getConcernNum());
		assertEquals(9, u.getFansNum());
		assertEquals("Nick", u.getNickName());
		assertEquals(2, u.getSex());
		assertEquals("about me", u.getDesc());
		assertEquals("1990-01-02", u.getBirthday());
		assertEquals("广东深圳", u.getLocation_1() + u.getLocation_2());
		assertEquals("120 300 3", u.getExp() + " " + u.getExpOfCurLv() + " " + u.getLv());
		assertEquals("50 7 5 600", u.getCoin() + " " + u.getDiamond() + " " + u.getGive_donate() + " " + u.getCharge_fen());
		assertEquals(phone, u.getPhone());
	}

	@Test
	public void unreadCountsAddUpPerConversationAndClear() {
		MessageDao.saveUpdateMessageDTO(message(1, 2, 1, "a", 2), false);
		MessageDao.saveUpdateMessageDTO(message(1, 2, 1, "b", 3), false);
		MessageDao.saveUpdateMessageDTO(message(1, 3, 3, "c", 1), false);
		MessageDao.saveUpdateMessageDTO(message(9, 2, 1, "x", 4), false);
		List<MessageDTO> mine = MessageDao.findMessagesByRelation(false, 1, (short) 1);
		assertEquals(2, mine.size());
		assertEquals("b 5", mine.get(0).getContent() + " " + mine.get(0).getCount());

		MessageDao.updateClearCount(1, 2);
		assertEquals(0, MessageDao.findMessagesByRelation(false, 1, (short) 1).get(0).getCount());
		assertEquals(1, MessageDao.findMessagesByRelation(false, 1, (short) 1).get(1).getCount());
		MessageDao.saveUpdateMessageDTO(message(1, 3, 3, "sent", 0), true);
		MessageDTO sent = MessageDao.findMessagesByRelation(false, 1, (short) 1).get(1);
		assertEquals("sent 0", sent.getContent() + " " + sent.getCount());
		assertEquals(4, MessageDao.findMessagesByRelation(false, 9, (short) 1).get(0).getCount());

		NoticeDTO n = new NoticeDTO();
		n.setCurrentUserId(1);
		n.setContent("one");
		n.setCount(1);
		MessageDao.saveUpdateNoticeDTO(n);
		n.setContent("two");
		MessageDao.saveUpdateNoticeDTO(n);
		assertEquals("two 2", MessageDao.findNotices(1).get(0).getContent() + " " + MessageDao.findNotices(1).get(0).getCount());
		NoticeDetailDTO d = new NoticeDetailDTO();
		d.setCurrentUserId(1);
		MessageDao.saveNoticeDetailDTO(d);
		MessageDao.updateNoticeClearCount(1, 0);
		assertEquals(0, MessageDao.findNoticesByType(1, 0).get(0).getCount());
		MessageDao.deleteNoticeByType(1, 0);
		assertNull(MessageDao.findNotices(1));
		assertNull(MessageDao.findNoticeDetails(1, 0));
	}

	@Test
	public void conversationsGroupByRelationAndDeleteWithTheirChats() {
		MessageDao.saveUpdateMessageDTO(message(1, 2, 1, "followed", 1), false);
		MessageDao.saveUpdateMessageDTO(message(1, 3, 0, "stranger", 2), false);
		MessageDao.saveUpdateMessageDTO(message(1, 4, 2, "fan", 4), false);
		ChatDTO chat = new ChatDTO();
		chat.setCurrentUserId(1);
		chat.setUserId(4);
		chat.setContent("hi");
		MessageDao.saveChatDTO(chat);

		// the message list: the not-followed ones as one row first (newest, with their summed count)
		List<MessageDTO> list = MessageDao.findMessagesByRelation(true, 1, (short) 1);
		assertEquals(2, list.size());
		assertEquals("fan 6", list.get(0).getContent() + " " + list.get(0).getCount());
		assertEquals("followed", list.get(1).getContent());
		assertEquals(2, MessageDao.findMessagesByRelation(false, 1, (short) 0).size());

		// following moves a conversation to the followed group
		MessageDao.updateRelation(1, 3, (short) 1);
		assertEquals(2, MessageDao.findMessagesByRelation(false, 1, (short) 1).size());
		MessageDao.updateClearAllCount(1, (short) 1);
		assertEquals(0, MessageDao.findMessagesByRelation(false, 1, (short) 1).get(1).getCount());
		assertEquals(4, MessageDao.findWGZMessages(1).getCount());
		MessageDao.updateClearAllCount(1, (short) 0);
		assertEquals(0, MessageDao.findWGZMessages(1).getCount());

		assertEquals(1, MessageDao.findMessageChats(1, 4).size());
		MessageDao.deleteMessageRelation(1, 4);
		assertTrue(MessageDao.findMessageChats(1, 4).isEmpty());
		assertNull(MessageDao.findWGZMessages(1));
		MessageDao.deleteMessageAllRelation(1, (short) 3);
		assertNull(MessageDao.findMessagesByRelation(true, 1, (short) 1));
	}

	@Test
	public void giftConfigIsStoredOnceInDisplayOrder() {
		DataLoader.getInstance().loadGifts(driver.app());
		driver.until("the gifts", 5000, () -> GiftDao.findAllGifts() != null);
		DataLoader.getInstance().loadGifts(driver.app());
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
