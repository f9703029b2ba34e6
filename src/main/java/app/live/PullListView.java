/*
 * List view inside a pull-to-refresh list that redirects setEmptyView to that wrapper, while
 * applyEmptyView reaches ListView's own empty-view handling, which the override otherwise hides.
 */
package app.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.torrizo.live.view.refresh.PullToRefreshListView;

/**
 * Proxies through the refreshable view to the ListView methods
 */
public class PullListView extends ListView implements EmptyViewTarget {
  final PullToRefreshListView pullView;

  public PullListView(PullToRefreshListView pulltorefreshlistview, Context context,
                      AttributeSet attributeset) {
    super(context, attributeset);
    pullView = pulltorefreshlistview;
  }

  @Override
  public void setEmptyView(View view) {
    pullView.setEmptyView(view);
  }

  @Override
  public void applyEmptyView(View view) {
    super.setEmptyView(view);
  }

  /**
   * Overriding widens the protected View method to public, so outside code can read the menu info.
   */
  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return super.getContextMenuInfo();
  }
}
