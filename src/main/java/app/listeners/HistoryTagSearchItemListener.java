/*
 * Routes row actions in a search list to SearchActivity: a detail tap opens the food's detail
 * view, and an add tap opens the edit dialog for that food.
 */
package app.listeners;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.callback.SportItemListener;

public class HistoryTagSearchItemListener implements SportItemListener {

    public final SearchActivity activity;

    public HistoryTagSearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDetail(int position) {
        // position indexes the activity's current result list, so it must be within that list's
        // range.
        SearchActivity.openFoodDetail(activity, SearchActivity.getSearchResults(activity).get(position));
    }

    @Override
    public void onItemAdd(int position) {
        FoodInfo foodInfo = SearchActivity.getSearchResults(activity).get(position);
        SearchActivity.openEditDialog(activity, foodInfo);
    }

}
