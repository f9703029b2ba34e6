/*
 * Counts down 60 seconds in one-second ticks for a verification-code text view. Each tick disables
 * the view, colours it red and shows the seconds left. The finish restores the default text and
 * the blue colour and enables the view again.
 */
package app.live;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.torrizo.live.R;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;
    private Context context;
    private int defaultTextResId;
    private int blueColorId;
    private int redColorId;

    /**
     * The countdown runs 60000 ms in total with a 1000 ms interval between ticks.
     */
    public VerifyCodeTimer(Context context, TextView textView, int defaultTextResId) {
        super(60000, 1000);
        this.context = context;
        this.textView = textView;
        this.defaultTextResId = defaultTextResId;
        this.blueColorId = R.color.color_bule;
        this.redColorId = R.color.color_red;
    }

    @Override
    public void onFinish() {
        if (blueColorId > 0)
            textView.setTextColor(context.getResources().getColor(R.color.color_bule));
        textView.setText(defaultTextResId);
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (redColorId > 0)
            textView.setTextColor(context.getResources().getColor(R.color.color_red));
        textView.setEnabled(false);
        // Integer division truncates, so a tick at 59400 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }
}
