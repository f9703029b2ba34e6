package com.torrizo.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import app.live.EmptyViewTarget;
import app.live.PullScrollToTopListener;

/**
 * Pull-to-refresh around a list or grid. The list sits in a FrameLayout that also takes the empty
 * view, so an empty list can still be pulled. A tap on the header jumps back to the first item.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
	private FrameLayout holder;
	private View emptyView;

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView.setOnClickListener(new PullScrollToTopListener(this));
	}

	@Override
	protected void addRefreshableView(Context context, T view) {
		holder = new FrameLayout(context);
		holder.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(holder, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/** Moves the view next to the list and lets the list show it while it has no items. */
	public final void setEmptyView(View newEmptyView) {
		if (emptyView != null)
			holder.removeView(emptyView);
		if (newEmptyView != null) {
			ViewParent parent = newEmptyView.getParent();
			if (parent instanceof ViewGroup)
				((ViewGroup) parent).removeView(newEmptyView);
			holder.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		emptyView = newEmptyView;
		((EmptyViewTarget) refreshableView).applyEmptyView(newEmptyView);
	}

	@Override
	protected boolean isReadyForPull() {
		if (refreshableView.getCount() == 0)
			return true;
		if (refreshableView.getFirstVisiblePosition() != 0)
			return false;
		View first = refreshableView.getChildAt(0);
		return first != null && first.getTop() >= refreshableView.getListPaddingTop();
	}
}
