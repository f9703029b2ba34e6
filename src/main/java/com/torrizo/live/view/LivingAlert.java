package com.torrizo.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay over the live video: a loading notice until the first frame shows, or a notice that the
 * host has stepped away. Hidden at start; it does not take touches.
 */
public class LivingAlert extends FrameLayout {
	private final TextView textView;

	public LivingAlert(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0x66000000);
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(16);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(GONE);
	}

	public void showLoadingView() {
		textView.setText("正在加载...");
		setVisibility(VISIBLE);
	}

	public void hideLoadingView() {
		setVisibility(GONE);
	}

	public void showExitView(String message) {
		textView.setText(message);
		setVisibility(VISIBLE);
	}
}
