/*
 * Handles one decoded response on the manager's response executor, branching on the message id.
 * Several ids update MyApplication.userDTO and the database through UserDao and MessageDao and
 * post their own EventBus events. Every id that reaches the final else branch is also posted whole
 * as a ResponseHolder. Fans and concern counts change on short-lived threads. Any exception, such
 * as a ClassCastException when a packet's class does not match its id, or a null userDTO, is
 * caught and printed, so the executor thread keeps running.
 */
package app.live;

import de.greenrobot.event.EventBus;

import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.db.UserDao;
import com.torrizo.live.dto.ChatDTO;
import com.torrizo.live.dto.MessageDTO;
import com.torrizo.live.dto.NoticeDTO;
import com.torrizo.live.dto.NoticeDetailDTO;

public class ResponseHandler implements ProtocolRunnable {

	private ResponseMessage packet;

	public ResponseHandler(ResponseMessage packet) {
		this.packet = packet;

	}

	public void run() {

		handlePacket(packet);

	}

	public void handlePacket(ResponseMessage packet) {

		try {

			int msg = packet.getMsgId();
			if (10030 == msg) {
				// This assumes a packet with id 10030 is a MessageResponse; a mismatch ends up in
				// the catch at the bottom.
				MessageResponse mRes = (MessageResponse) packet;
				if (!ValidateUtil.isAnyEmpty(mRes.getMsg())) {
					EventBus.getDefault().post(new NameHolder(mRes.getMsg()));
				}

			} else if (10006 == msg) {
				System.out.println("-----------------------接收心跳包正常-------------");

			} else if (11011 == msg) {
				// 11011-增加经验-通知
				System.out.println("-----------------------增加经验-------------");
				ExpLevelResponse mRes = (ExpLevelResponse) packet;
				// The cast to int truncates the experience value before it is stored and written.
				MyApplication.userDTO.setExp((int) mRes.getExp());
				MyApplication.userDTO.setExpOfCurLv(mRes.getExpOfCurLv());
				MyApplication.userDTO.setLv(mRes.getLv());

				UserDao.updateUserExp(MyApplication.userDTO.getExp(), MyApplication.userDTO.getExpOfCurLv(),
						MyApplication.userDTO.getLv(), MyApplication.userDTO.getUserId());
			} else if (11012 == msg) {
				System.out.println("-----------------------等级-------------");
				LevelResponse mRes = (LevelResponse) packet;
				MyApplication.userDTO.setLv(mRes.getLv());
				UserDao.updateUserLv(MyApplication.userDTO.getLv(), MyApplication.userDTO.getUserId());
			} else if (11013 == msg) {
				ItemCollectionResponse mRes = (ItemCollectionResponse) packet;
				// Types other than 1, 2, 3, 12 and 13 leave userDTO unchanged but are still in the
				// array passed to updateUserCoins. Only type 3 posts a CountHolder.
				if (mRes.getItems().length > 0) {
					for (TypeValueMessage obj : mRes.getItems()) {
						if (obj.getType() == 1) {
							MyApplication.userDTO.setCoin(obj.getValue());
						} else if (obj.getType() == 2) {
							MyApplication.userDTO.setCoinEx(obj.getValue());
						} else if (obj.getType() == 3) {
							MyApplication.userDTO.setDiamond(obj.getValue());
							EventBus.getDefault().post(new CountHolder(obj.getType()));
						} else if (obj.getType() == 12) {
							MyApplication.userDTO.setGive_donate(obj.getValue());
						}else if (obj.getType() == 13) {
							MyApplication.userDTO.setCharge_fen(obj.getValue());
						}
					}
					UserDao.updateUserCoins(mRes.getItems(), MyApplication.userDTO.getUserId());
				}
			} else if (12003 == msg) {
				// 12003 raises the fans count by one (flag 1), and 12006 lowers it (flag 0).
				updateFansCount(1);
			} else if (12006 == msg) {
				updateFansCount(0);
			} else if (12021 == msg) {
				// 新账号系统欢迎/系统消息
				MessageDetailResponse mRes = (MessageDetailResponse) packet;
				if (mRes != null) {
					NoticeDTO n = new NoticeDTO();
					// Both records take the user id from UserPrefs, not from userDTO; the login
					// branch below stores that id.
					NoticeMapper.fillNoticeDtoFromMessage(new UserPrefs().getUserId(), mRes, n);

					NoticeDetailDTO d = new NoticeDetailDTO();
					NoticeMapper.fillNoticeDetailFromMessage(new UserPrefs().getUserId(), mRes, d);

					// The detail is saved before the notice summary; then the red-icon flag is set
					// and a "redIcon" event is posted.
					MessageDao.saveNoticeDetailDTO(d);
					MessageDao.saveUpdateNoticeDTO(n);
					UserPrefs pref = new UserPrefs();
					pref.setRedIcon(true);
					EventBus.getDefault().post(new TokenHolder("redIcon"));
				}
				System.out.println("------------------新账号系统欢迎/系统消息-----");
			} else if (12030 == msg) {
				// 上线获取推送过来的私信离线消息
				RankListResponse mRes = (RankListResponse) packet;
				// Offline messages are saved only when there is at least one; a null array throws
				// here and goes to the catch.
				if (mRes.getRanks().length > 0) {
					MessageDao.saveMessageList(new UserPrefs().getUserId(), mRes.getRanks());
				}
				System.out.println("----------------上线获取推送过来的私信离线消息--------------"
						+ mRes.getRanks().length);

			} else {
				// 其余消息处理后整体派发出去
				if (10000 == msg && ((UserInfoResponse) packet).getResult() == 1) {
					// 12021/12030 follow the login reply at once, before the screen stores the user
					new UserPrefs().setUserId(((UserInfoResponse) packet).getUserId());
				} else if (12002 == msg) {
					RelationStatusResponse mRes = (RelationStatusResponse) packet;
					if (mRes.getRes() == 1) {
						// The count and the relation row change only when res is 1: relation 1
						// here for a follow, 0 in the 12005 branch.
						updateConcernCount(1);
						// 存储数据表中
						MessageDao.updateRelation(MyApplication.userDTO.getUserId(), mRes.getUserId(), (short) 1);
					}
				} else if (12005 == msg) {
					RelationCheckResponse mRes = (RelationCheckResponse) packet;
					if (mRes.getRes() == 1) {
						updateConcernCount(0);
						MessageDao.updateRelation(MyApplication.userDTO.getUserId(), mRes.getUserId(), (short) 0);

					}
				} else if (12033 == msg) {
					UserDetailResponse mRes = (UserDetailResponse) packet;
					System.out.println("------------------------已保存推送聊天消息----------");
					new UserPrefs().setRedIcon(true);
					EventBus.getDefault().post(new TokenHolder("redIcon"));
					saveReceivedChats(MyApplication.userDTO.getUserId(), mRes);
				}
				// Posted for 10000, 12002, 12005, 12033 and every id not listed above; the earlier
				// branches are never posted as a ResponseHolder.
				EventBus.getDefault().post(new ResponseHolder(packet));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存推送过来的聊天消息
	 */
	public void saveReceivedChats(long currentUserId, UserDetailResponse mRes) {
		// Builds one conversation summary, plus a ChatDTO for each record, which is saved and
		// posted as ChatPacket "5" in list order. The summary's count and preview come from the
		// last record: three records give count 3 and the content and time of index 2. With no
		// records, the summary is saved with only the sender fields.
		MessageDTO m = new MessageDTO();
	
		m.setCurrentUserId(currentUserId);
		m.setFriendUserId(mRes.getFromUserId());
		m.setHeadUrl(mRes.getFromUserAvatar());
		m.setName(mRes.getFromUserName());
		m.setRelation(mRes.getRelation());

		int len = mRes.getMsgList().length;
		if (len > 0) {
			for (MsgRecord chat : mRes.getMsgList()) {
				ChatDTO cDto = new ChatDTO();
				cDto.setCurrentUserId(currentUserId);
				cDto.setUserId(mRes.getFromUserId());

				cDto.setContent(chat.getContent());
				cDto.setDate(chat.getTime());
				cDto.setIsSuccess((short) 1);
				cDto.setIsLeft("0");
				cDto.setHeadUrl(mRes.getFromUserAvatar());
				MessageDao.saveChatDTO(cDto);
				EventBus.getDefault().post(new ChatPacket("5", null, cDto));
			}

			m.setCount(len);
			m.setContent(mRes.getMsgList()[len - 1].getContent());
			m.setTime(mRes.getMsgList()[len - 1].getTime());
		}
			
		MessageDao.saveUpdateMessageDTO(m, false);
		// The relation becomes the packet's type string; for example, relation 1 gives "1".
		EventBus.getDefault().post(new ChatPacket("" + (int) m.getRelation(), m, null));
	}

	/**
	 * 更新粉丝数
	 */
	public void updateFansCount(int flag) {
		// Each call starts a new thread, so the count changes after handlePacket has returned.
		Runnable fansCountUpdater = new FansCountUpdater(this, flag);
		Thread fansThread = new Thread(fansCountUpdater);
		fansThread.start();
	}

	/**
	 * 更新关注数
	 */
	public void updateConcernCount(int flag) {
		Runnable concernCountUpdater = new ConcernCountUpdater(this, flag);
		Thread concernThread = new Thread(concernCountUpdater);
		concernThread.start();
	}
}
