/*
 * Caches a diamond-record row's weekday, date, amount and gain text views, found once at inflation
 * and reused on every rebind.
 */
package app.live;

import android.widget.TextView;

class DiamondRecordViewHolder {
    final DiamondRecordAdapter adapter;
    TextView                   weekView;
    TextView                   timeView;
    TextView                   numView;
    TextView                   gainView;

    DiamondRecordViewHolder(DiamondRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
