/*
 * Caches a row's avatar and badge views so a recycled row skips the lookups.
 */
package app.live;

import android.widget.ImageView;

import com.torrizo.live.view.RoundImageView;

class HornViewHolder {
    RoundImageView iconView;
    ImageView flagView;
}
