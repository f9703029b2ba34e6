/*
 * Shows a popup with a two-page ViewPager of message lists, page 0 backed by msgList and page 1 by
 * msgNoList, each feeding its own ListView through a MessageWindowAdapter. Tapping a tab text sets
 * flag and moves the pager; onPageSelected then records pageFlag, recolors the tabs and reloads
 * that page's list from MessageDao for userId. setData is called before showing: it stores the
 * user and the frame view, reloads the list chosen by flag and wires the frame's click listener.
 * Incoming messages are merged by friend user id, either raising an unread count or resetting it
 * along with the database count.
 */
package com.torrizo.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.db.MessageDao;
import com.torrizo.live.dto.MessageDTO;

import java.util.ArrayList;
import java.util.List;

import app.live.FrameClickListener;
import app.live.FriendItemClickListener;
import app.live.FriendNoItemClickListener;
import app.live.MessageWindowAdapter;
import app.live.MessageWindowDismissListener;
import app.live.ViewPagerAdapter;

public class MessageWindow extends PopupWindow implements ViewPager.OnPageChangeListener, View.OnClickListener{
	private ViewPager viewPager;
	private TextView friendTxt; //好友列表
	private TextView friendNoTxt; //未处理列表
	private TextView friendWeidu;
	private TextView friendLine;
	private TextView friendNoLine;
	private int noselecedColor; //颜色
	private int seleceedColor;
	private LinearLayout friendLayout; //好友
	private LinearLayout friendNoLayout; //未处理
	private List<View> views;
	private List<MessageDTO> msgList=new ArrayList<>();
	private List<MessageDTO> msgNoList=new ArrayList<>();
	private MessageWindowAdapter adapter;
	private MessageWindowAdapter adapterNo;
	private View mMenuView;
	private ListView friendLv;
	private ListView friendNoLv;
	private LiveRoomActivity context;
	private int flag; //标记
	private int pageFlag; //viewpager
	private ViewPagerAdapter myPagerAdapter;
	private long userId;
	private View frameView;

	//供外部监听器访问
	public static List<MessageDTO> getMsgList(MessageWindow window) {
		return window.msgList;
	}

	/**
	 * Only swaps the field; the list view keeps its old data until updateAdapter is called with
	 * the new list.
	 */
	public static List<MessageDTO> replaceMsgList(MessageWindow window, List<MessageDTO> msgList) {
		window.msgList = msgList;
		return msgList;
	}

	public static List<MessageDTO> replaceMsgNoList(MessageWindow window, List<MessageDTO> msgNoList) {
		window.msgNoList = msgNoList;
		return msgNoList;
	}

	public static MessageWindowAdapter getAdapter(MessageWindow window) {
		return window.adapter;
	}

	public static List<MessageDTO> getMsgNoList(MessageWindow window) {
		return window.msgNoList;
	}

	public static MessageWindowAdapter getAdapterNo(MessageWindow window) {
		return window.adapterNo;
	}

	public static long getUserId(MessageWindow window) {
		return window.userId;
	}

	public static View getFrameView(MessageWindow window) {
		return window.frameView;
	}

	public MessageWindow(final LiveRoomActivity context, final View frameView) {
		super(context);
		this.frameView = frameView;
		// The frame view becomes visible as soon as the window is built, and
		// MessageWindowDismissListener receives it to handle it when the popup closes.
		this.frameView.setVisibility(View.VISIBLE);
		this.context = context;
		//set颜色
		seleceedColor = context.getResources().getColor(R.color.color_yellow_two);
		noselecedColor = context.getResources().getColor(R.color.color_huise);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_tanchu_message, null);
		viewPager = (ViewPager) mMenuView.findViewById(R.id.friend_msg_vpager);
		friendLine = (TextView) mMenuView.findViewById(R.id.firend_line);
		friendNoLine = (TextView) mMenuView.findViewById(R.id.firend_no_line);
		friendTxt = (TextView) mMenuView.findViewById(R.id.friend_txt);
		friendNoTxt = (TextView) mMenuView.findViewById(R.id.friend_no_txt);
		friendWeidu = (TextView) mMenuView.findViewById(R.id.friend_weidu);
		
		//添加layout
		friendLayout = (LinearLayout) inflater.inflate(R.layout.tab_msg_friend, null);
		friendLv = (ListView) friendLayout.findViewById(R.id.msg_lv);
		friendNoLayout = (LinearLayout) inflater.inflate(R.layout.tab_msg_friend_no, null);
		friendNoLv = (ListView) friendNoLayout.findViewById(R.id.msg_no_lv);
		//创建适配器
		views = new ArrayList<View>();
		// Insertion order fixes the page indexes: index 0 is the friendLv page and index 1 the
		// friendNoLv page, which flag, pageFlag and onPageSelected all rely on.
		views.add(friendLayout);
		views.add(friendNoLayout);
		myPagerAdapter = new ViewPagerAdapter(views);
		viewPager.setAdapter(myPagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// A fresh window opens on page 0, so setData queries the relation 1 list until a tab click
		// changes flag.
		flag = 0;
		viewPager.setCurrentItem(flag);
		
		//////加载适配器
		adapter = new MessageWindowAdapter(context, msgList);
		// Both adapters start over the empty lists created with the fields; later queries replace
		// the fields, and the update methods pass the new list objects in through setMessages.
		friendLv.setAdapter(adapter);
		friendLv.setOnItemClickListener(new FriendItemClickListener(this, context));
		adapterNo = new MessageWindowAdapter(context, msgNoList);
		friendNoLv.setAdapter(adapterNo);
		friendNoLv.setOnItemClickListener(new FriendNoItemClickListener(this, context));
		//监听
		friendTxt.setOnClickListener(this);
		friendNoTxt.setOnClickListener(this);
		friendWeidu.setOnClickListener(this);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高 
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的触摸与焦点
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.downToUp_anim);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//关闭监听
		this.setOnDismissListener(new MessageWindowDismissListener(this, frameView));
	}
	/**
	 * pageFlag is reset to flag so the read-all button acts on the page about to be shown. Only
	 * that page's list is queried, e.g. flag 1 loads relation 0 into msgNoList and leaves msgList
	 * as it was.
	 */
	public void setData(long userId, View frameView) {
		this.userId = userId;
		this.frameView = frameView;
		this.pageFlag = flag;
		this.frameView.setVisibility(View.VISIBLE);
		if (viewPager != null) {
			// 查询数据库
			if (this.flag == 0) {
				this.msgList = MessageDao.findMessagesByRelation(false, userId,
						(short) 1);
				this.updateAdapter(msgList);
			} else {
				this.msgNoList = MessageDao.findMessagesByRelation(false, userId,
						(short) 0);
				this.updateAdapterNo(msgNoList);
			}
		}
		viewPager.setCurrentItem(flag);
		// Each call attaches a new FrameClickListener for this window to the frame view passed in.
		frameView.setOnClickListener(new FrameClickListener(this));
	}
	
	/**
	 * Empties the current list object before pointing the field at the caller's list, which then
	 * becomes the adapter's data.
	 */
	public void setMsgList(List<MessageDTO> msgList) {
		this.msgList.clear();
		this.msgList = msgList;
		this.updateAdapter(this.msgList);
	}
	public void updateAdapter(List<MessageDTO> list) {
		if (friendLv != null) {
			adapter.setMessages(list);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Marks one friend's thread as read: the first entry with the same friend user id gets count 0
	 * plus the new time and content, and its database count is cleared for the logged-in user.
	 * With no match nothing is added, but the list is still redrawn.
	 */
	public void addDtoToAdapterList(MessageDTO dto2) {
		for (MessageDTO dto : msgList) {
			if (dto.getFriendUserId() == dto2.getFriendUserId()) {
				dto.setCount(0);
				dto.setTime(dto2.getTime());
				dto.setContent(dto2.getContent());
				//清除数据库
				MessageDao.updateClearCount(
						MyApplication.userDTO.getUserId(),
						dto2.getFriendUserId());
				break;
			}
		}
		updateAdapter(msgList);
	}
	
	/**
	 * Same read-marking as addDtoToAdapterList, applied to msgNoList and its adapter.
	 */
	public void addDtoToAdapterNoList(MessageDTO dto2) {
		//看是否能找到对应的friendId，并且对应改变原来的
		for (MessageDTO dto : msgNoList) {
			if (dto.getFriendUserId() == dto2.getFriendUserId()) {
				dto.setCount(0);
				dto.setTime(dto2.getTime());
				dto.setContent(dto2.getContent());
				//清除数据库
				MessageDao.updateClearCount(
						MyApplication.userDTO.getUserId(),
						dto2.getFriendUserId());
				break;
			}
		}
		updateAdapterNo(msgNoList);
	}
	
	/**
	 * Merges an incoming message: a matching friend user id raises that entry's count by one and
	 * takes the new time and content, e.g. count 2 becomes 3; otherwise dto2 itself is appended
	 * with whatever count it carries.
	 */
	public void addDtoToAdapter(MessageDTO dto2) {
		//看是否能找到对应的friendId，并且对应改变原来的
		if (msgList.size() != 0) {
			boolean isAdd=false;
			for (MessageDTO dto : msgList) {
				if (dto.getFriendUserId() == dto2.getFriendUserId()) {
					isAdd=true;
					dto.setCount(dto.getCount() + 1);
					dto.setTime(dto2.getTime());
					dto.setContent(dto2.getContent());
					break;
				}
			}
			if (!isAdd) {
				msgList.add(dto2);
			}
		}else {
			msgList.add(dto2);
		}
		updateAdapter(msgList);
	}
	
	/**
	 * Same merge as addDtoToAdapter, on msgNoList and its adapter.
	 */
	public void addDtoToAdapterNo(MessageDTO dto2) {
		//看是否能找到对应的friendId，并且对应改变原来的
		if (msgNoList.size() != 0) {
			boolean isAdd = false;
			for (MessageDTO dto : msgNoList) {
				if (dto.getFriendUserId() == dto2.getFriendUserId()) {
					isAdd = true;
					dto.setCount(dto.getCount() + 1);
					dto.setTime(dto2.getTime());
					dto.setContent(dto2.getContent());
					break;
				}
			}
			if (!isAdd) {
				msgNoList.add(dto2);
			}
		}else {
			msgNoList.add(dto2);
		}
		updateAdapterNo(msgNoList);
	}
	public  void updateAdapterNo(List<MessageDTO> list) {
		if (friendNoLv != null) {
			adapterNo.setMessages(list);
			adapterNo.notifyDataSetChanged();
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	/**
	 * Page 0 reloads relation 1 and page 1 reloads relation 0, the same mapping setData uses with
	 * flag; before setData runs, userId is still 0 in the query.
	 */
	@Override
	public void onPageSelected(int page) {
		this.pageFlag = page;
		changeLineBackground(page);
		// 查询数据库
		if (page == 0) {
			this.msgList = MessageDao.findMessagesByRelation(false, userId,
					(short) 1);
			this.updateAdapter(msgList);
		} else {
			this.msgNoList = MessageDao.findMessagesByRelation(false, userId,
					(short) 0);
			this.updateAdapterNo(msgNoList);
		}
	}
	
	/**
	 * Tab clicks also set flag, so the next setData reopens the last chosen tab.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		///添加button监听
		case R.id.friend_txt:
			flag = 0;
			viewPager.setCurrentItem(flag, true);
			break;
		case R.id.friend_no_txt:
			flag = 1;
			viewPager.setCurrentItem(flag, true);
			break;
		// Counts are cleared only on the page recorded in pageFlag, and the database clear uses
		// the logged-in user's id rather than userId.
		case R.id.friend_weidu:
			if (pageFlag == 0) {
				for (MessageDTO dto : msgList) {
					dto.setCount(0);
				}
				adapter.notifyDataSetChanged();
				//清除数据库
				MessageDao.updateClearAllCount(
						MyApplication.userDTO.getUserId(),
						(short) 1);
			}else {
				for (MessageDTO dto : msgNoList) {
					dto.setCount(0);
				}
				adapterNo.notifyDataSetChanged();
				//清除数据库
				MessageDao.updateClearAllCount(
						MyApplication.userDTO.getUserId(),
						(short) 0);
			}
			break;
		default:
			break;
		}
	}
	//切换颜色
	public void changeLineBackground(int position) {
		// Both underlines are cleared first so only the selected tab shows one; a position other
		// than 0 or 1 leaves both blank and the text colors unchanged.
		friendLine.setBackgroundResource(0);
		friendNoLine.setBackgroundResource(0);
		if (position == 0) {
			friendTxt.setTextColor(seleceedColor);
			friendNoTxt.setTextColor(noselecedColor);
			friendLine.setBackgroundResource(R.drawable.line_viewparger);
		}else if (position == 1) {
			friendNoLine.setBackgroundResource(R.drawable.line_viewparger);
			friendNoTxt.setTextColor(seleceedColor);
			friendTxt.setTextColor(noselecedColor);
		}
	}
}
