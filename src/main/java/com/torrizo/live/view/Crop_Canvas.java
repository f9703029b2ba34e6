package com.torrizo.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Crop screen canvas: shows the bitmap under the image matrix (moved by the touch listener) and a
 * square crop frame of cropSize, centred in the area below the status and title bars, with the rest
 * dimmed. The frame's white edge is drawn outside the square, so a screenshot of the square holds
 * only the image.
 */
public class Crop_Canvas extends ImageView {
	private final Rect frame = new Rect();
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint();

	public Crop_Canvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		dimPaint.setColor(0x99000000);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Frame left = (screenW - cropSize) / 2, top = (screenH - statusBarH - titleH - cropSize) / 2 in
	 * this view; e.g. 720x1280, status 50, title 100, crop 640: (40, 245).
	 */
	public void setMyBitmap(Bitmap bitmap, int screenH, int screenW, int statusBarH, int titleH, int cropSize) {
		int left = (screenW - cropSize) / 2;
		int top = (screenH - statusBarH - titleH - cropSize) / 2;
		frame.set(left, top, left + cropSize, top + cropSize);
		setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty())
			return;
		int w = getWidth(), h = getHeight();
		canvas.drawRect(0, 0, w, frame.top, dimPaint);
		canvas.drawRect(0, frame.bottom, w, h, dimPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
		canvas.drawRect(frame.right, frame.top, w, frame.bottom, dimPaint);
		float half = framePaint.getStrokeWidth() / 2;
		canvas.drawRect(frame.left - half, frame.top - half, frame.right + half, frame.bottom + half, framePaint);
	}
}
