/*
 * On a gift cell click, posts the gift on the default EventBus wrapped in a GiftHolder, makes it
 * the only selected gift, and redraws the adapter.
 */
package app.live;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torrizo.live.dto.GiftDTO;

class GiftItemClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final GiftDTO gift;

    GiftItemClickListener(GiftAdapter adapter, GiftDTO gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new GiftHolder(this.gift));
        // Clearing first keeps the selection to a single gift.
        GiftAdapter.selectedGifts.clear();
        GiftAdapter.selectedGifts.put(this.gift.getGiftId(), this.gift);
        this.adapter.notifyDataSetChanged();
    }
}
