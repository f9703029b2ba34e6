/*
 * Filters the country list as the user types into the search box. Only afterTextChanged does any
 * work. It shows the right-title layout only while text is present, then sets the adapter to the
 * filtered results or back to the full list, and scrolls to the top.
 */
package app.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrizo.live.activity.login.CountryActivity;

import java.util.ArrayList;

public class CountrySearchWatcher implements TextWatcher {
    final CountryActivity activity;

    public CountrySearchWatcher(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterTextChanged(Editable s) {
        String ss = CountryActivity.getSearchEdit(activity).getText().toString();
        if (ss.equals("")) {
            CountryActivity.getRightTitleLayout(activity).setVisibility(View.INVISIBLE);
        } else {
            CountryActivity.getRightTitleLayout(activity).setVisibility(View.VISIBLE);
        }
        ArrayList<CountryItem> filterDateList;
        // An empty box restores the full list, so clearing the search undoes the filter.
        if (ss.length() > 0) {
            filterDateList = (ArrayList<CountryItem>) CountryActivity.getLetterMapper(activity)
                    .filter(ss, CountryActivity.getCountryList(activity));
            CountryActivity.getAdapter(activity).setList(filterDateList);

        } else {

            CountryActivity.getAdapter(activity).setList(
                    CountryActivity.getCountryList(activity));
        }
        // Jumps to row 0 after every change so the first match is in view.
        CountryActivity.getCountryListView(activity).setSelection(0);
    }

}
