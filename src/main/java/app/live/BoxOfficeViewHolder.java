/*
 * Holds the seven child views of a box-office row, looked up once when the row is inflated and
 * reused each time the row is rebound to another AudienceInfo.
 */
package app.live;

import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.live.view.RoundImageView;

class BoxOfficeViewHolder {
    final BoxOfficeAdapter adapter;
    TextView               rankView;
    RoundImageView         icon;
    TextView               nameView;
    TextView               countView;
    ImageView              sexView;
    ImageView              gradeImage;
    TextView               gradeView;

    BoxOfficeViewHolder(BoxOfficeAdapter adapter) {
        this.adapter = adapter;
    }
}
