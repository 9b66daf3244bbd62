// Stands in for the maker's tab-strip library (lib.tablayout): a row of text tabs.
package lib.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import lib.tablayout.widget.listener.OnTabSelectListener;

/**
 * A horizontal strip whose children are the tabs, declared in XML or made by setTabData. A tap
 * selects the tab, tells the listener (onTabReselect for the current tab) and moves the pager
 * given to setViewPager.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int SELECTED = 0xFF1E88E5, UNSELECTED = 0xFF8A8D91;
    private OnTabSelectListener listener;
    private ViewPager2 pager;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> onTap(position));
        }
        setCurrentTab(current);
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        initTabs();
    }

    public void setCurrentTab(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == index ? SELECTED : UNSELECTED);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager2 viewPager) {
        pager = viewPager;
    }

    private void onTap(int position) {
        boolean reselect = position == current;
        setCurrentTab(position);
        if (pager != null) {
            pager.setCurrentItem(position, false);
        }
        if (listener != null) {
            if (reselect) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }
}
