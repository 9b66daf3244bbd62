// Stands in for the maker's tab-strip library (lib.tablayout): the tab tap callbacks.
package lib.tablayout.widget.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
