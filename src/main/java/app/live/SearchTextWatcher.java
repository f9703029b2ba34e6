package app.live;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrizo.live.activity.main.MainSearchActivity;

/**
 * @功能描述 : 搜索框监听类
 */
public class SearchTextWatcher implements TextWatcher {

    final MainSearchActivity activity;

    public SearchTextWatcher(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable sequece) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The keyword, search text and type are updated on every change, before the empty check.
        MainSearchActivity.setKeyword(activity, sequence.toString());
        MainSearchActivity.setSearchText(activity, sequence.toString());
        MainSearchActivity.setSearchType(activity, (short) 1);
        if(!ValidateUtil.isAnyEmpty(new String[]{MainSearchActivity.getSearchText(activity)})) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE.
            MainSearchActivity.getResultView(activity).setVisibility(0);
            activity.search(MainSearchActivity.getSearchText(activity), MainSearchActivity.
                getSearchTypeValue(activity));
        } else {
            // Empty text hides both the empty view and the results and clears old results, so no
            // stale list remains.
            MainSearchActivity.getEmptyView(activity).setVisibility(8);
            MainSearchActivity.getResultView(activity).setVisibility(8);
            activity.clearResults();
        }
        
    }
}
