/*
 * Scrolls the country list to the first row of a tapped index section, using only the first
 * character of the section label.
 */
package app.live;

import com.torrizo.live.activity.login.CountryActivity;

public class CountrySectionListener implements SectionListener {
    final CountryActivity activity;
    public CountrySectionListener(CountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void scrollToSection(String section) {
        char firstChar = section.charAt(0);
        int position = CountryActivity.getAdapter(activity).getPositionForSection(
                firstChar);
        // A position of -1 is treated as no match, and the list stays where it is.
        if (position != -1) {
            CountryActivity.getCountryListView(activity).setSelection(position);
        }
    }
}
