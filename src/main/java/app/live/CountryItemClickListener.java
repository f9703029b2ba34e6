/*
 * Handles a tap on the country list: it resolves the tapped row to a country name and dialing
 * code, returns them as the activity result, and closes the country screen. The list may be
 * showing a filtered subset, so the position is looked up in the same filtered list the current
 * search text produces.
 */
package app.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.live.activity.login.CountryActivity;
import com.torrizo.live.activity.login.LoginPhoneAcitivity;

import java.util.ArrayList;

public class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountryActivity activity;

    public CountryItemClickListener(CountryActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1,
                            int position, long arg3) {
        String editContent = CountryActivity.getSearchEdit(activity)
                .getText().toString();
        String countryName;
        String countryNumber;
        // Non-empty search text means the adapter holds filter results, so the filter is run again
        // with the same text to map the position. For example, if "Ch" shows two matches, position
        // 1 is the second match, not the second country overall.
        if (editContent.length() > 0) {
            ArrayList<CountryItem> tmpList = (ArrayList<CountryItem>) CountryActivity.getLetterMapper(
                    activity).filter(editContent,
                    CountryActivity.getCountryList(activity));
            countryName = tmpList.get(position).name;
            countryNumber = tmpList.get(position).number;
        } else {
            countryName = CountryActivity.getCountryList(activity).get(
                    position).name;
            countryNumber = CountryActivity.getCountryList(activity).get(
                    position).number;
        }
        // setResult only hands the "countryName" and "countryNumber" extras back to the activity
        // that started this screen. The class set on the Intent launches nothing here.
        Intent data = new Intent();
        data.setClass(activity, LoginPhoneAcitivity.class);
        data.putExtra("countryName", countryName);
        data.putExtra("countryNumber", countryNumber);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
