/*
 * Supplies the grid that the pull-to-refresh base wraps: createRefreshableView builds a
 * PullGridView from this wrapper, the context and the layout attributes.
 */
package com.torrizo.live.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import app.live.PullGridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new PullGridView(this, context, attrs);
	}
}
