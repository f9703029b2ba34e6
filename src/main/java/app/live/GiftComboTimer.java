/*
 * Countdown that ticks every 100 ms, showing the remaining time in tenths of a second in countText
 * while tickView is visible, then on finish swaps to finishView and resets GiftWindow.combo to 0.
 */
package app.live;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.torrizo.live.view.window.GiftWindow;

public class GiftComboTimer extends CountDownTimer {
	public static int totalDuration = 3000;
	private View tickView;
	private TextView finishView;
	private TextView countText;

	public GiftComboTimer(int millisInFuture, View tickView, TextView countText, TextView finishView) {
		// The superclass receives millisInFuture; the value is also stored as the shared
		// totalDuration.
		super(millisInFuture, 100);
		totalDuration = millisInFuture;
		this.tickView = tickView;
		this.countText = countText;
		this.finishView = finishView;
	}

	@Override
	public void onFinish() {
		tickView.setVisibility(View.GONE);
		finishView.setVisibility(View.VISIBLE);
		GiftWindow.combo = 0;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		finishView.setVisibility(View.GONE);
		tickView.setVisibility(View.VISIBLE);
		// Tenths of a second remaining: with 2350 ms left this shows 23.
		countText.setText((millisUntilFinished / 100) + "");

	}
}
