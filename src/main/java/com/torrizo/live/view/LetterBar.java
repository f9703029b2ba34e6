package com.torrizo.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.live.SectionListener;

/**
 * Side index A–Z of a list: touching or sliding over a letter tells the SectionListener and shows the
 * letter in the overlay TextView until the finger lifts.
 */
public class LetterBar extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SectionListener listener;
	private TextView overlay;

	public LetterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setSectionListener(SectionListener listener) {
		this.listener = listener;
	}

	public void setOverlay(TextView overlay) {
		this.overlay = overlay;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getHeight() / LETTERS.length();
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
		if (!up && index >= 0 && index < LETTERS.length()) {
			if (listener != null) {
				listener.scrollToSection(LETTERS.substring(index, index + 1));
			}
			if (overlay != null) {
				overlay.setText(LETTERS.substring(index, index + 1));
				overlay.setVisibility(VISIBLE);
			}
		} else if (up && overlay != null) {
			overlay.setVisibility(GONE);
		}
		return true;
	}
}
