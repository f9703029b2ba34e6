/*
 * Relays adapter changes to the horizontal list: a change sets its data-changed flag under the
 * list's lock, an invalidation resets it, and both request a redraw and a new layout.
 */
package app.live;

import android.database.DataSetObserver;

import com.torrizo.live.view.horizontalView.HorizontalListView;

public class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    public HorizontalDataObserver(HorizontalListView listview) {
        listView = listview;
    }

    public void onChanged() {
        synchronized (listView) {
            HorizontalListView.setDataChanged(listView, true);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    public void onInvalidated() {
        HorizontalListView.resetList(listView);
        listView.invalidate();
        listView.requestLayout();
    }

}
