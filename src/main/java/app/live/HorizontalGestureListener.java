/*
 * Translates gestures on the horizontal list into list actions: down and fling go to the list's
 * own handlers, scroll moves the pending x position and requests layout, and taps and long presses
 * hit-test the visible children by screen position to fire item listeners. Adapter positions are
 * the left view index plus one plus the child's index.
 */
package app.live;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torrizo.live.view.horizontalView.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    public HorizontalGestureListener(HorizontalListView listview) {
        listView = listview;
    }

    public boolean onDown(MotionEvent e) {
        return listView.handleDown(e);
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(e1, e2, velocityX, velocityY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        HorizontalListView horizontallistview = listView;
        synchronized (horizontallistview) {
            // Locks on the list view, as the data observer does, while adding the scroll distance
            // to the pending x offset.
            listView.mNextX = listView.mNextX + (int) distanceX;
        }
        listView.requestLayout();
        // Reports a page only when the right index has reached the adapter count at a multiple of
        // 10, from 10 up; index 20 gives page 20 / 10 + 1 = 3.
        if (HorizontalListView.getRightViewIndex(listView) == listView.mAdapter.getCount()
                && HorizontalListView.getRightViewIndex(listView) >= 10
                && HorizontalListView.getRightViewIndex(listView) % 10 == 0
                && HorizontalListView.getPageChangeListener(listView) != null) {
            HorizontalListView.getPageChangeListener(listView).onIndexSelected(HorizontalListView.getRightViewIndex(listView) / 10 + 1);
        }
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        int i = 0;
        // Only the first child containing the touch receives both the click and selection
        // callbacks, and the tap is consumed even when no child matches.
        while (i < listView.getChildCount()) {
            View view = listView.getChildAt(i);
            boolean flag;
            if (!isTouchInside(e, view))
                flag = false;
            else {
                // With left view index 4 and child 2, the reported position is 4 + 1 + 2 = 7.
                if (HorizontalListView.getItemClickListener(listView) != null)
                    HorizontalListView.getItemClickListener(listView).onItemClick(listView, view, HorizontalListView.getLeftViewIndex(listView) + 1 + i, listView.mAdapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
                if (HorizontalListView.getItemSelectedListener(listView) != null)
                    HorizontalListView.getItemSelectedListener(listView).onItemSelected(listView, view, HorizontalListView.getLeftViewIndex(listView) + 1 + i, listView.mAdapter.getItemId(HorizontalListView.getLeftViewIndex(listView) + 1 + i));
                flag = true;
            }
            if (flag)
                break;
            i++;
        }
        return true;
    }

    public void onLongPress(MotionEvent e) {
        int i = listView.getChildCount();
        for (int j = 0; j < i; j++) {
            View view = listView.getChildAt(j);
            if (isTouchInside(e, view)) {
                if (HorizontalListView.getItemLongClickListener(listView) != null)
                    HorizontalListView.getItemLongClickListener(listView).onItemLongClick(listView, view, HorizontalListView.getLeftViewIndex(listView) + 1 + j, listView.mAdapter.getItemId(j + (HorizontalListView.getLeftViewIndex(listView) + 1)));
                return;
            }
        }
    }

    /**
     * Compares raw screen coordinates with the child's on-screen bounds, so parent scrolling and
     * offsets need no conversion.
     */
    private boolean isTouchInside(MotionEvent event, View view) {
        Rect rect = new Rect();
        int ai[] = new int[2];
        view.getLocationOnScreen(ai);
        rect.set(ai[0], ai[1], ai[0] + view.getWidth(), ai[1] + view.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
