/*
 * Fills a province picker from one string array and a city picker from a parallel table of arrays,
 * and keeps the city picker in step with the province picker. The constructor loads every city
 * list at once through a typed array of resource ids. It then calls onValueChange once so the
 * first province's cities show before any scroll. Both getters index cities by the province
 * picker's current value.
 */
package com.torrizo.live.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.torrizo.live.R;

import app.live.PhotoDismissListener;
import app.live.PhotoFrameClickListener;

/**
 * City sheet: province and city pickers over the built-in list (res/values/cities.xml), with
 * cancel and sure (city_sure) going to the caller's listener.
 */
public class CityWindow extends PopupWindow implements NumberPicker.OnValueChangeListener {
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private String[] provinces;
	private String[][] cities;

	@SuppressLint("InflateParams")
	public CityWindow(Context context, View.OnClickListener listener, View frame) {
		super(context);
		frame.setVisibility(View.VISIBLE);
		View view = LayoutInflater.from(context).inflate(R.layout.win_tanchu_city, null);
		provinces = context.getResources().getStringArray(R.array.city_provinces);
		TypedArray lists = context.getResources().obtainTypedArray(R.array.city_lists);
		cities = new String[provinces.length][];
		for (int i = 0; i < provinces.length; i++) {
			// city_lists must name one string-array resource per province, in province order; a
			// missing entry gives id 0, which getStringArray rejects.
			cities[i] = context.getResources().getStringArray(lists.getResourceId(i, 0));
		}
		// Released only after every id has been read, since getResourceId needs the typed array
		// open.
		lists.recycle();
		provincePicker = (NumberPicker) view.findViewById(R.id.city_province);
		cityPicker = (NumberPicker) view.findViewById(R.id.city_city);
		provincePicker.setMinValue(0);
		provincePicker.setMaxValue(provinces.length - 1);
		provincePicker.setDisplayedValues(provinces);
		provincePicker.setOnValueChangedListener(this);
		onValueChange(provincePicker, 0, 0);
		view.findViewById(R.id.city_sure).setOnClickListener(listener);
		view.findViewById(R.id.city_cancel).setOnClickListener(listener);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(false);
		setFocusable(false);
		setAnimationStyle(R.style.downToUp_anim);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setOnDismissListener(new PhotoDismissListener(this, frame));
		frame.setOnClickListener(new PhotoFrameClickListener(this));
	}

	/** A new province puts its cities in the city picker. */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Reads the picker rather than newVal, so the constructor's call with 0, 0 works the same
		// as a real scroll.
		String[] list = cities[provincePicker.getValue()];
		// The old labels are dropped before the range changes so they are never matched against a
		// wider range. For example, moving from a 3-city province to a 10-city one would otherwise
		// leave 3 labels for 10 values.
		cityPicker.setDisplayedValues(null);
		cityPicker.setMinValue(0);
		// Each city array needs at least one entry, since the maximum is its length minus one.
		cityPicker.setMaxValue(list.length - 1);
		cityPicker.setDisplayedValues(list);
		// A new province always starts on its first city.
		cityPicker.setValue(0);
	}

	public String getProvince() {
		return provinces[provincePicker.getValue()];
	}

	public String getCity() {
		return cities[provincePicker.getValue()][cityPicker.getValue()];
	}
}
