/*
 * Backs a ViewPager with a fixed list of page views. Each page is added to the pager when
 * instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package app.live;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = (ViewPager) container;
        // The view is found again by position, so the list must not change between instantiateItem
        // and destroyItem.
        pViewPager.removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pViewPager = (ViewPager) container;
        pViewPager.addView(pages.get(position), 0);
        // Returning the view makes it the key that isViewFromObject compares by identity.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved and restoreState ignores its input, so this adapter keeps nothing
        // across state restoration.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
