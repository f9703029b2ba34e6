/*
 * Feeds a grid of gifts, binding each cell through a recycled GiftViewHolder. The selected gift
 * gets a highlighted background, a frame animation and a scale animation. Other gifts are reset
 * and show the combo marker when they support combos. Selection lives in the static selectedGifts
 * map, which GiftItemClickListener replaces with the clicked gift before calling
 * notifyDataSetChanged, so every cell redraws against the new selection. Icons come first from the
 * application's image cache, then a fallback drawable when the gift has no icon URL, and otherwise
 * from the image loader.
 */
package app.live;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.MyApplication;
import com.torrizo.live.dto.GiftDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftAdapter extends BaseAdapter {
    /**
     * Static, so the selection is shared by every GiftAdapter instance and outlives any one
     * adapter. It is keyed by gift id and holds exactly one entry after a click.
     */
    public static Map<Long, GiftDTO> selectedGifts = new HashMap();
    /**
     * Holds only the drawable of the most recently bound selected cell and is overwritten on each
     * such bind.
     */
    AnimationDrawable animationDrawable;
    private Context context;
    private DisplayOptions displayOptions;
    private List<GiftDTO> gifts;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * A single Animation instance is started on every selected cell's icon.
     */
    Animation scaleAnimation;

    public GiftAdapter(Context context, List<GiftDTO> gifts) {
        this.context = context;
        this.gifts = gifts;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = ImageLoaderUtil.buildDisplayOptions(true, R.drawable.default_phone_icon);
        this.scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.animation_gift_scale);
    }

    @Override
    public int getCount() {
        return this.gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GiftDTO, so callers that need the gift must index
        // the list.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        View view = convertView;
        // Only a freshly inflated view looks up its children. A recycled view reuses the holder
        // stored as its tag.
        if (convertView == null) {
            view = this.inflater.inflate(R.layout.item_gift, null);
            holder = new GiftViewHolder();
            holder.giftLayout = (RelativeLayout) view.findViewById(R.id.i_gift_layout);
            holder.lianImage = (ImageView) view.findViewById(R.id.i_gift_lian);
            holder.giftIcon = (ImageView) view.findViewById(R.id.i_gift_icon);
            holder.giftIconAnim = (ImageView) view.findViewById(R.id.i_gift_icon_anim);
            holder.nameView = (TextView) view.findViewById(R.id.i_gift_name);
            holder.countView = (TextView) view.findViewById(R.id.i_gift_count);
            holder.rightLine = view.findViewById(R.id.i_gift_right_line);
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) view.getTag();
        }
        GiftDTO gift = this.gifts.get(position);
        // With an empty selection every cell takes the reset branch below.
        if (selectedGifts.size() > 0) {
            if (selectedGifts.get(gift.getGiftId()) != null) {
                holder.giftLayout.setBackgroundResource(R.drawable.gift_check_bg);
                holder.giftIconAnim.setImageResource(R.drawable.animation_start);
                this.animationDrawable = (AnimationDrawable) holder.giftIconAnim.getDrawable();
                this.animationDrawable.start();
                holder.giftIcon.startAnimation(this.scaleAnimation);
            } else {
                // Recycled views may still carry a previous selection's background, frame drawable
                // and animation, so each is cleared explicitly.
                holder.giftLayout.setBackgroundResource(0);
                holder.giftIconAnim.setImageResource(0);
                holder.giftIcon.clearAnimation();
                // Only support_combo equal to 1 shows the combo marker, and any other value hides
                // it.
                if (gift.getSupport_combo() == 1) {
                    holder.lianImage.setVisibility(View.VISIBLE);
                } else {
                    holder.lianImage.setVisibility(View.GONE);
                }
            }
        } else {
            holder.giftLayout.setBackgroundResource(0);
            holder.giftIconAnim.setImageResource(0);
            holder.giftIcon.clearAnimation();
            if (gift.getSupport_combo() == 1) {
                holder.lianImage.setVisibility(View.VISIBLE);
            } else {
                holder.lianImage.setVisibility(View.GONE);
            }
        }
        // The last item of each row has no right divider.
        if (position != 3 && position != 7) {
            holder.rightLine.setVisibility(View.VISIBLE);
        } else {
            holder.rightLine.setVisibility(View.GONE);
        }
        // The application cache is keyed by the gift id as a string, the same key passed to
        // displayImage.
        if (MyApplication.getInstance().getImage(gift.getGiftId() + "") != null) {
            holder.giftIcon.setImageBitmap(MyApplication.getInstance().getImage(gift.getGiftId() + ""));
        } else if (ValidateUtil.isAnyEmpty(new String[]{gift.getIcon()})) {
            holder.giftIcon.setImageResource(R.drawable.gift_05);
        } else {
            ImageLoaderUtil.displayImage(this.imageLoader, gift.getGiftId() + "", gift.getIcon(), holder.giftIcon, this.displayOptions);
        }
        holder.nameView.setText(gift.getName());
        holder.countView.setText(gift.getDiamond() + "");
        // A new listener is created on each bind, capturing the gift now at this position, so a
        // recycled view never selects the gift it showed before.
        holder.giftLayout.setOnClickListener(new GiftItemClickListener(this, gift));
        return view;
    }
}
