// Stands in for the maker's list library (app.ui.list): the item binder showing a page bean of scenic spots as a grid.
package app.ui.list.adapter.binder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvono.djj362.UI362.adapters.MainTabAdapter;
import com.talvono.djj362.bean.ScenicSpotVOListAdapterBean;
import com.xkzd.arqqwxdtdh.R;

/**
 * One row holding a two-column grid of the bean's spots. A new bean (a fresh page 0) replaces the
 * grid; later pages are appended through spotAdapter.
 */
public class ScenicSpotListBinder extends QuickItemBinder<ScenicSpotVOListAdapterBean> {
    public final MainTabAdapter spotAdapter;
    private ScenicSpotVOListAdapterBean shown;

    /** type is the list's source (1 baidu, 2 google, 3 720yun); every source shows the same grid. */
    public ScenicSpotListBinder(MainTabAdapter.OnSpotClickListener listener, int type) {
        spotAdapter = new MainTabAdapter(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_spot_list;
    }

    @Override
    public void convert(BaseViewHolder holder, ScenicSpotVOListAdapterBean bean) {
        RecyclerView grid = holder.getView(R.id.spotGrid);
        if (grid.getAdapter() != spotAdapter) {
            grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 2));
            grid.setAdapter(spotAdapter);
        }
        // Binding the same bean again keeps the pages appended since.
        if (bean != shown) {
            shown = bean;
            spotAdapter.setData(bean.getList());
        }
    }
}
