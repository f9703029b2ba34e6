/*
 * Shows a user card as a full-width popup, filled from a VideoUserInfoResponse, whose buttons call
 * back into the LiveRoomActivity that owns it. The caller sets the user id, which blanks the card
 * and hides the buttons, and also sets its own id, the manager flag and the mute state.
 * setViewData then fills the card and decides which buttons show, but only for a response about
 * that id. The frame behind the card is shown by setFrameVisiable. A tap on the frame dismisses
 * the card, and onDismiss hides the frame again.
 */
package com.torrizo.live.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.activity.main.LiveRoomActivity;
import com.torrizo.live.dto.MessageDTO;

import app.live.DisplayOptions;
import app.live.GradeBadgeHelper;
import app.live.ImageLoader;
import app.live.ImageLoaderUtil;
import app.live.VideoUserInfoResponse;

/**
 * The card of a user in the live room: avatar, name, level, id, signature, follow and fan counts,
 * and the follow, private-message and manage buttons. It is filled when the user's info (10021)
 * arrives; the buttons stay hidden on one's own card.
 */
public class WinPersonWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
	/**
	 * The room screen that receives follow, chat and manage requests from onClick.
	 */
	private LiveRoomActivity context;
	private boolean isHost;
	private View mMenuView, frameView;
	private ImageView icon, gradeImg;
	private TextView name, gradeTxt, idText, desc, followNum, fansNum, gzBtn, msgBtn, manageBtn;
	private ImageLoader imageLoader;
	private DisplayOptions options;
	/**
	 * Rebuilt by every matching setViewData; the message button does nothing while it is null.
	 */
	private MessageDTO friend;
	private long userId, myUserId;
	/**
	 * ismgr and isjinyan are not read here; they are only passed on to showManagerWindow.
	 */
	private short ismgr;
	private boolean isjinyan;

	public WinPersonWindow(LiveRoomActivity context, boolean isHost, boolean own, View frameView) {
		super(context);
		this.context = context;
		this.isHost = isHost;
		this.frameView = frameView;
		imageLoader = ImageLoader.getInstance();
		options = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.win_person_card, null);
		icon = (ImageView) mMenuView.findViewById(R.id.person_icon);
		name = (TextView) mMenuView.findViewById(R.id.person_name);
		gradeImg = (ImageView) mMenuView.findViewById(R.id.person_grade_img);
		gradeTxt = (TextView) mMenuView.findViewById(R.id.person_grade_txt);
		idText = (TextView) mMenuView.findViewById(R.id.person_id);
		desc = (TextView) mMenuView.findViewById(R.id.person_desc);
		followNum = (TextView) mMenuView.findViewById(R.id.person_follow_num);
		fansNum = (TextView) mMenuView.findViewById(R.id.person_fans_num);
		gzBtn = (TextView) mMenuView.findViewById(R.id.person_gz);
		msgBtn = (TextView) mMenuView.findViewById(R.id.person_msg);
		manageBtn = (TextView) mMenuView.findViewById(R.id.person_manage);
		gzBtn.setOnClickListener(this);
		msgBtn.setOnClickListener(this);
		manageBtn.setOnClickListener(this);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(false);
		this.setFocusable(false);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setOnDismissListener(this);
	}

	/** The message partner built from the user's info; null until it arrives. */
	public void setFriend(MessageDTO friend) {
		this.friend = friend;
	}

	/** A new user: the card is emptied until that user's info arrives. */
	public void setUserId(long userId) {
		this.userId = userId;
		name.setText("");
		idText.setText("");
		desc.setText("");
		icon.setImageResource(R.drawable.default_phone_icon);
		// Hidden until setViewData knows whose card this is and what the viewer may do.
		gzBtn.setVisibility(View.GONE);
		msgBtn.setVisibility(View.GONE);
		manageBtn.setVisibility(View.GONE);
	}

	public void setIsmgr(short ismgr) {
		this.ismgr = ismgr;
	}

	public void setIsjinyan(boolean isjinyan) {
		this.isjinyan = isjinyan;
	}

	public void setmyUserId(long myUserId) {
		this.myUserId = myUserId;
	}

	public void setFrameVisiable(View view) {
		frameView = view;
		frameView.setVisibility(View.VISIBLE);
		// Taps on the frame match no button id, so onClick's default branch dismisses the card.
		frameView.setOnClickListener(this);
	}

	/** Relations 1 and 3 are followed, 4 is blacklisted; anyone else can be followed. */
	public void checkGzBtn(short relation) {
		if (relation == 1 || relation == 3) {
			gzBtn.setText(R.string.wo_follow_ygz);
			gzBtn.setEnabled(false);
		} else if (relation == 4) {
			gzBtn.setText(R.string.wo_follow_balack);
			gzBtn.setEnabled(false);
		} else {
			gzBtn.setText(R.string.wo_follow_gz);
			gzBtn.setEnabled(true);
		}
	}

	/** Info about another user than the one shown is ignored. */
	public void setViewData(VideoUserInfoResponse info) {
		// If user A is shown, then user B is set, and A's late reply arrives, that reply is
		// dropped here instead of writing A's data onto B's card.
		if (info.getUserId() != userId) {
			return;
		}
		imageLoader.displayImage(info.getAvatarUrl(), icon, options);
		name.setText(info.getNickName());
		GradeBadgeHelper.setGradeBadge(gradeImg, gradeTxt, info.getLv());
		idText.setText("ID: " + info.getUserId());
		// An empty or null signature falls back to the default remark string.
		desc.setText(TextUtils.isEmpty(info.getDesc()) ? context.getString(R.string.remark_mr) : info.getDesc());
		followNum.setText("" + info.getConcernNum());
		fansNum.setText("" + info.getFansNum());
		friend = new MessageDTO();
		friend.setCurrentUserId(myUserId);
		friend.setFriendUserId(info.getUserId());
		friend.setName(info.getNickName());
		friend.setHeadUrl(info.getAvatarUrl());
		friend.setRelation(info.getRelation());
		checkGzBtn(info.getRelation());
		// On one's own card both ids are equal, so follow and message stay hidden, and manage too.
		boolean other = userId != myUserId;
		gzBtn.setVisibility(other ? View.VISIBLE : View.GONE);
		msgBtn.setVisibility(other ? View.VISIBLE : View.GONE);
		// The host manages everyone; a room manager manages the audience but not the host.
		boolean manager = MyApplication.livIngUserDTO != null && MyApplication.livIngUserDTO.getFlag() == 1
				&& userId != MyApplication.livIngUserDTO.getTarId();
		// For another viewer's card: the host sees manage; a manager (flag 1) sees it too, unless
		// this card's id equals livIngUserDTO's tarId.
		manageBtn.setVisibility(other && (isHost || manager) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_gz:
			// Following leaves the card open.
			context.follow(userId);
			break;
		case R.id.person_msg:
			if (friend != null) {
				dismiss();
				context.openChat(false, friend);
			}
			break;
		case R.id.person_manage:
			// The card is dismissed first, so its frame is hidden before the manager window opens.
			dismiss();
			context.showManagerWindow(userId, isHost, ismgr, isjinyan);
			break;
		default:
			// the frame behind the card
			dismiss();
			break;
		}
	}

	@Override
	public void onDismiss() {
		// Runs on every dismissal, whether from a button, the frame or the caller, so the frame
		// never stays visible.
		frameView.setVisibility(View.GONE);
	}
}
