/*
 * Click handler that jumps the pull-to-refresh view's inner list or grid to its first item with
 * setSelection(0); other refreshable view types are left unchanged.
 */
package app.live;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torrizo.live.view.refresh.PullToRefreshAdapterViewBase;

public class PullScrollToTopListener implements View.OnClickListener {
  final PullToRefreshAdapterViewBase pullView;

  public PullScrollToTopListener(PullToRefreshAdapterViewBase pulltorefreshadapterviewbase) {
    pullView = pulltorefreshadapterviewbase;
  }

  public void onClick(View v) {
    if (pullView.refreshableView instanceof ListView)
      ((ListView) pullView.refreshableView).setSelection(0);
    else if (pullView.refreshableView instanceof GridView)
      ((GridView) pullView.refreshableView).setSelection(0);
  }
}
