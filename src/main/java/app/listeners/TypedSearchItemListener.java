/*
 * Sends the detail and add actions of a search result row to SearchActivity, looking up the food
 * by row position in the current results.
 */
package app.listeners;

import com.vr9.cv62.tvl.SearchActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.callback.SportItemListener;

public class TypedSearchItemListener implements SportItemListener {

    public final SearchActivity activity;

    public TypedSearchItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDetail(int position) {
        SearchActivity.openFoodDetail(activity, SearchActivity.getSearchResults(activity).get(position));
    }

    @Override
    public void onItemAdd(int position) {
        // The list is read at click time, so the food that opens depends on the results held at
        // that moment; the position must be in range.
        FoodInfo foodInfo = SearchActivity.getSearchResults(activity).get(position);
        SearchActivity.openEditDialog(activity, foodInfo);
    }

}
