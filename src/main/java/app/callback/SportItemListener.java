/*
 * Callback for list rows; each method receives the row's adapter position.
 */
package app.callback;

public interface SportItemListener {
    void onItemDetail(int position);
    void onItemAdd(int position);
}
