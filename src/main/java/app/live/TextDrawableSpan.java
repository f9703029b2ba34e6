/*
 * Draws the drawable as ImageSpan does and, when drawText is set, paints the trimmed text over it
 * in white at 60% of the image height, centred both ways.
 */
package app.live;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span that can also write its text over the image, centred (the level number on the
 * level badge).
 */
public class TextDrawableSpan extends ImageSpan {
	private final String text;
	private final boolean drawText;

	public TextDrawableSpan(Drawable drawable, String text, boolean drawText) {
		super(drawable);
		this.text = text;
		this.drawText = drawText;
	}

	@Override
	public void draw(Canvas canvas, CharSequence chars, int start, int end, float x, int top, int y, int bottom,
			Paint paint) {
		super.draw(canvas, chars, start, end, x, top, y, bottom, paint);
		if (drawText) {
			Rect bounds = getDrawable().getBounds();
			// The paint is shared with the surrounding text, so its colour and size are saved here
			// and restored after drawText.
			int color = paint.getColor();
			float size = paint.getTextSize();
			paint.setColor(Color.WHITE);
			paint.setTextSize(bounds.height() * 0.6f);
			String label = text.trim();
			// The image sits on the line's bottom; the label goes in its middle.
			float imageTop = bottom - bounds.bottom;
			float textX = x + (bounds.width() - paint.measureText(label)) / 2;
			// Baseline example: height 40, ascent -22 and descent 6 give imageTop + (40 + 22 - 6)
			// / 2 = imageTop + 28.
			float textY = imageTop + (bounds.height() - paint.ascent() - paint.descent()) / 2;
			canvas.drawText(label, textX, textY, paint);
			paint.setColor(color);
			paint.setTextSize(size);
		}
	}
}
