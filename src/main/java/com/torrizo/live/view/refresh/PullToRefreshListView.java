/*
 * Supplies the list that the pull-to-refresh adapter-view base wraps: createRefreshableView builds
 * a PullListView from this wrapper, the context and the layout attributes.
 */
package com.torrizo.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.live.PullListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new PullListView(this, context, attrs);
	}
}
