/*
 * Builds the country picker from the countries string array, sorted by each entry's letter field.
 * It wires the list, search box, sort button and letter bar to listener classes. Each array row is
 * split on commas into three parts that make one CountryItem. The listeners reach this activity's
 * private state only through the static getters at the end, so those getters are their contract.
 * initViews must run before initData, which uses the views it finds.
 */
package com.torrizo.live.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.live.R;
import com.torrizo.live.activity.base.BaseActivity;
import com.torrizo.live.view.LetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.live.CountryAdapter;
import app.live.CountryItem;
import app.live.CountryItemClickListener;
import app.live.CountryLetterMapper;
import app.live.CountrySearchWatcher;
import app.live.CountrySectionListener;
import app.live.CountrySortClickListener;

/**
 * 选择国家和地区：按首字母排序的列表、侧边字母索引和搜索；点选后把 countryName、countryNumber 以 RESULT_OK
 * 返回给手机登录页。
 */
public class CountryActivity extends BaseActivity {

	private EditText searchEdit;
	private ListView countryListView;
	private LinearLayout rightTitleLayout;
	private CountryAdapter adapter;
	/**
	 * Final, so every call to getCountryList returns this same list object.
	 */
	private final ArrayList<CountryItem> countryList = new ArrayList<CountryItem>();
	private final CountryLetterMapper letterMapper = new CountryLetterMapper();
	/**
	 * String.compareTo compares UTF-16 code units, so "B" sorts before "a". Because
	 * Collections.sort is stable, items with equal letters keep their order from the array.
	 */
	private final Comparator<CountryItem> comparator = new Comparator<CountryItem>() {
		@Override
		public int compare(CountryItem a, CountryItem b) {
			return a.letter.compareTo(b.letter);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		// titleView and rightTextView are fields inherited from BaseActivity.
		titleView = (TextView) findViewById(R.id.title_btn_center);
		rightTextView = (TextView) findViewById(R.id.title_btn_right);
		rightTitleLayout = (LinearLayout) findViewById(R.id.title_btn_right_layout);
		searchEdit = (EditText) findViewById(R.id.country_search);
		countryListView = (ListView) findViewById(R.id.country_lv);
	}

	@Override
	protected void initData() {
		titleView.setText(R.string.country_title);
		rightTextView.setText(R.string.btn_cannel);
		for (String row : getResources().getStringArray(R.array.countries)) {
			// Each row needs at least three comma-separated parts, or parts[2] throws
			// ArrayIndexOutOfBoundsException. A row such as "A,B,C,D" keeps only its first three
			// parts.
			String[] parts = row.split(",");
			countryList.add(new CountryItem(parts[0], parts[1], parts[2]));
		}
		// Sorted before the adapter is built, so the first display is already in letter order.
		Collections.sort(countryList, comparator);
		adapter = new CountryAdapter(this, countryList);
		countryListView.setAdapter(adapter);
		countryListView.setOnItemClickListener(new CountryItemClickListener(this));
		searchEdit.addTextChangedListener(new CountrySearchWatcher(this));
		rightTitleLayout.setOnClickListener(new CountrySortClickListener(this));
		LetterBar letterBar = (LetterBar) findViewById(R.id.country_letter_bar);
		letterBar.setOverlay((TextView) findViewById(R.id.country_letter_overlay));
		// CountrySectionListener gets the activity and reaches the list view and letter mapper
		// through the getters below.
		letterBar.setSectionListener(new CountrySectionListener(this));
	}

	public void onClick(View v) {
		// Only the left title button is handled here; the right one has CountrySortClickListener.
		if (v.getId() == R.id.title_btn_left_layout) {
			finish();
		}
	}

	/**
	 * These static getters let the listener classes reach private fields without the fields being
	 * made public.
	 */
	public static EditText getSearchEdit(CountryActivity activity) {
		return activity.searchEdit;
	}

	public static ArrayList<CountryItem> getCountryList(CountryActivity activity) {
		return activity.countryList;
	}

	public static ListView getCountryListView(CountryActivity activity) {
		return activity.countryListView;
	}

	public static CountryLetterMapper getLetterMapper(CountryActivity activity) {
		return activity.letterMapper;
	}

	public static CountryAdapter getAdapter(CountryActivity activity) {
		return activity.adapter;
	}

	public static LinearLayout getRightTitleLayout(CountryActivity activity) {
		return activity.rightTitleLayout;
	}

	/**
	 * The sort listener can reuse the same letter ordering that initData applied.
	 */
	public static Comparator<CountryItem> getComparator(CountryActivity activity) {
		return activity.comparator;
	}
}
