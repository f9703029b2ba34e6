/*
 * Adapts a list of CountryItem rows to a list view and supports jumping to an initial. getView
 * shows a row's letter header only when getPositionForSection returns that row, so the headers
 * rely on the list being grouped by initial.
 */
package app.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.live.R;

import java.util.List;

/**
 * Rows of the country picker; the first country under each initial shows the initial above it.
 */
public class CountryAdapter extends BaseAdapter {
	private final Context context;
	private List<CountryItem> list;

	public CountryAdapter(Context context, List<CountryItem> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Swaps the list reference and redraws; the caller's list is not copied.
	 */
	public void setList(List<CountryItem> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/** Position of the first country under the letter, or -1. */
	public int getPositionForSection(char section) {
		for (int i = 0; i < list.size(); i++) {
			if (Character.toUpperCase(list.get(i).letter.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row keeps its views; every field, header visibility included, is reset
			// below.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false);
		}
		CountryItem item = list.get(position);
		TextView letter = (TextView) convertView.findViewById(R.id.country_item_letter);
		letter.setText(item.letter);
		// Each row rescans the list, so binding cost grows with list size; letter must be
		// non-empty or charAt throws.
		letter.setVisibility(position == getPositionForSection(item.letter.charAt(0)) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.country_item_name)).setText(item.name);
		((TextView) convertView.findViewById(R.id.country_item_number)).setText(item.number);
		return convertView;
	}
}
