package com.torrizo.live.view.horizontalView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import app.live.HorizontalDataObserver;
import app.live.HorizontalGestureListener;
import app.live.HorizontalLayoutRequester;
import app.live.PageChangeListener;

/**
 * AdapterView laying its items out left to right. Scrolls and flings move mNextX; each layout
 * drops the items that left the view (keeping them for reuse), adds the ones that came in and
 * positions them. mLeftViewIndex is the adapter position just left of the first child (-1 at the
 * start), mRightViewIndex the one just right of the last child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	public ListAdapter mAdapter;
	public int mNextX;
	private int mCurrentX;
	private int mLeftViewIndex;
	private int mRightViewIndex;
	private int mMaxX;
	private int mDisplayOffset;
	private boolean mDataChanged;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final Queue<View> mRemovedViewQueue = new LinkedList<View>();
	private final DataSetObserver mDataObserver = new HorizontalDataObserver(this);
	private PageChangeListener pageChangeListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new HorizontalGestureListener(this));
		initView();
	}

	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
	}

	public static int getLeftViewIndex(HorizontalListView view) {
		return view.mLeftViewIndex;
	}

	public static int getRightViewIndex(HorizontalListView view) {
		return view.mRightViewIndex;
	}

	public static PageChangeListener getPageChangeListener(HorizontalListView view) {
		return view.pageChangeListener;
	}

	public static OnItemClickListener getItemClickListener(HorizontalListView view) {
		return view.getOnItemClickListener();
	}

	public static OnItemSelectedListener getItemSelectedListener(HorizontalListView view) {
		return view.getOnItemSelectedListener();
	}

	public static OnItemLongClickListener getItemLongClickListener(HorizontalListView view) {
		return view.getOnItemLongClickListener();
	}

	public static void setDataChanged(HorizontalListView view, boolean changed) {
		view.mDataChanged = changed;
	}

	public static void resetList(HorizontalListView view) {
		view.reset();
	}

	public int getLeftViewIndex() {
		return mLeftViewIndex;
	}

	/** Told the next page number when the user scrolls to the end of a full page of items. */
	public void setLoadMoreInterface(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mDataObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	@Override
	public void setSelection(int position) {
	}

	private synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	private void addAndMeasureChild(View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addViewInLayout(child, viewPos, params, true);
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST), 0, params.height));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null)
			return;
		if (mDataChanged) {
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		if (mScroller.computeScrollOffset())
			mNextX = mScroller.getCurrX();
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}
		int dx = mCurrentX - mNextX;
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);
		mCurrentX = mNextX;
		if (!mScroller.isFinished())
			post(new HorizontalLayoutRequester(this));
	}

	private void fillList(int dx) {
		View child = getChildAt(getChildCount() - 1);
		int rightEdge = child != null ? child.getRight() : 0;
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (mRightViewIndex == mAdapter.getCount() - 1)
				mMaxX = Math.max(mCurrentX + rightEdge - getWidth(), 0);
			mRightViewIndex++;
		}
		child = getChildAt(0);
		int leftEdge = child != null ? child.getLeft() : 0;
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(int dx) {
		if (getChildCount() > 0) {
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	public boolean handleDown(MotionEvent e) {
		mScroller.forceFinished(true);
		// The strip sits in a ViewPager page: keep the pager from taking the horizontal drag.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		return true;
	}

	public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
