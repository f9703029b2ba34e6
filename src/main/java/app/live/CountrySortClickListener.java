/*
 * On click, clears the search, sorts the full country list in place with the activity's
 * comparator, and shows that list in the adapter.
 */
package app.live;

import android.view.View;

import com.torrizo.live.activity.login.CountryActivity;

import java.util.Collections;

public class CountrySortClickListener implements View.OnClickListener {

    final CountryActivity activity;

    public CountrySortClickListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing the text first means the adapter shows the full list. That matches the
        // empty-text case in which the item click listener reads positions from the full list.
        CountryActivity.getSearchEdit(activity).setText("");
        Collections.sort(CountryActivity.getCountryList(activity),
                CountryActivity.getComparator(activity));
        CountryActivity.getAdapter(activity).setList(
                CountryActivity.getCountryList(activity));
    }

}
