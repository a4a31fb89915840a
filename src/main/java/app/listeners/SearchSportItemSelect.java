/*
 * Adapter callback for search results: an add tap looks up the SportData at that position and
 * opens the activity's edit dialog for it.
 */
package app.listeners;

import com.vr9.cv62.tvl.SearchSportActivity;
import com.vr9.cv62.tvl.bean.SportData;

import app.callback.SportItemListener;

public class SearchSportItemSelect implements SportItemListener {
    public final SearchSportActivity activity;

    public SearchSportItemSelect(SearchSportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDetail(int position) {
    }

    @Override
    public void onItemAdd(int position) {
        // The position indexes the activity's current results list; if it is out of range, get
        // throws IndexOutOfBoundsException.
        SportData data = SearchSportActivity.getSearchResults(activity).get(position);
        SearchSportActivity.showEditDialogFor(activity, data);
    }
}
