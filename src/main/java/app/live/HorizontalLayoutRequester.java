/*
 * Runnable that asks the horizontal list for a new layout when posted.
 */
package app.live;

import com.torrizo.live.view.horizontalView.HorizontalListView;

public class HorizontalLayoutRequester implements Runnable {
    final HorizontalListView listView;

    public HorizontalLayoutRequester(HorizontalListView listview) {
        listView = listview;
    }

    public void run() {
        listView.requestLayout();
    }
}
