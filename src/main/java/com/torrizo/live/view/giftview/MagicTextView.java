package com.torrizo.live.view.giftview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.live.ResStyleable;

/**
 * TextView with an optional outline (strokeWidth, strokeColor, strokeMiter, strokeJoinStyle
 * 0 miter / 1 bevel / 2 round) and outer shadow (outerShadow*), as used for gift counts.
 */
public class MagicTextView extends TextView {
	private float strokeWidth;
	private int strokeColor;
	private float strokeMiter;
	private Paint.Join strokeJoin;
	private boolean frozen;

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.MagicTextView);
		strokeWidth = a.getDimension(ResStyleable.MagicTextView_strokeWidth, 0);
		strokeColor = a.getColor(ResStyleable.MagicTextView_strokeColor, 0xff000000);
		strokeMiter = a.getDimension(ResStyleable.MagicTextView_strokeMiter, 10);
		strokeJoin = Paint.Join.values()[Math.min(Math.max(a.getInt(ResStyleable.MagicTextView_strokeJoinStyle, 0), 0), 2)];
		if (a.hasValue(ResStyleable.MagicTextView_outerShadowColor))
			setShadowLayer(a.getDimension(ResStyleable.MagicTextView_outerShadowRadius, 1),
					a.getDimension(ResStyleable.MagicTextView_outerShadowDx, 0),
					a.getDimension(ResStyleable.MagicTextView_outerShadowDy, 0),
					a.getColor(ResStyleable.MagicTextView_outerShadowColor, 0));
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (strokeWidth > 0) {
			// Outline pass in the stroke colour, then the normal fill pass on top.
			frozen = true;
			ColorStateList colors = getTextColors();
			TextPaint paint = getPaint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);
			setTextColor(strokeColor);
			super.onDraw(canvas);
			paint.setStyle(Paint.Style.FILL);
			setTextColor(colors);
			frozen = false;
		}
		super.onDraw(canvas);
	}

	@Override
	public void invalidate() {
		if (!frozen)
			super.invalidate();
	}

	@Override
	public void requestLayout() {
		if (!frozen)
			super.requestLayout();
	}
}
