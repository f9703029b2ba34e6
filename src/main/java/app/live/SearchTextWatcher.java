package app.live;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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
        // The keyword, search text and page are updated on every change, before the empty check.
        MainSearchActivity.setKeyword(activity, sequence.toString());
        MainSearchActivity.setSearchText(activity, sequence.toString());
        MainSearchActivity.setPageNum(activity, (short) 1);
        if(!ValidateUtil.isAnyEmpty(new String[]{MainSearchActivity.getKeyword(activity)})) {
            MainSearchActivity.getDeleteView(activity).setVisibility(View.VISIBLE);
            activity.requestSearch(MainSearchActivity.getKeyword(activity), MainSearchActivity.
                getPageNum(activity));
        } else {
            // Empty text hides both the empty view and the delete button and clears old results, so
            // no stale list remains.
            MainSearchActivity.getNullLay(activity).setVisibility(View.GONE);
            MainSearchActivity.getDeleteView(activity).setVisibility(View.GONE);
            activity.clearResults();
        }
        
    }
}
