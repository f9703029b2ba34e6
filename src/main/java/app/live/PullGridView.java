/*
 * Grid view inside a pull-to-refresh grid that redirects setEmptyView to that wrapper, while
 * applyEmptyView reaches GridView's own empty-view handling, which the override otherwise hides.
 */
package app.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.torrizo.live.view.refresh.PullToRefreshGridView;

/**
 * Proxies through the refreshable view to the GridView methods
 */
public class PullGridView extends GridView implements EmptyViewTarget {
  final PullToRefreshGridView pullView;

  public PullGridView(PullToRefreshGridView pulltorefreshgridview, Context context,
                      AttributeSet attributeset) {
    super(context, attributeset);
    pullView = pulltorefreshgridview;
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
