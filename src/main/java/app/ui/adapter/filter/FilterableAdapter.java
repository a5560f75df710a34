/*
 * A TypedRecyclerAdapter that filters its rows by search text: setItems hands the full list to a
 * FilterManager, whose results come back through updateItems and become the shown rows.
 */
package app.ui.adapter.filter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.base.TypedRecyclerAdapter;

import java.util.List;

@Deprecated
public class FilterableAdapter extends TypedRecyclerAdapter {

    protected final FilterManager filterManager;


    public FilterableAdapter(LayoutInflater inflater, RecyclerView recyclerView) {
        super(inflater);
        this.filterManager = new FilterManager(FilterableAdapter.this::updateItems, this.createFilterMatcher());
    }

    @Override
    public <T> void setItems(List<T> items) {
        this.filterManager.setItems(items);
    }

    protected FilterManager.FilterMatcher createFilterMatcher() {
        return new DefaultFilterMatcher();
    }

    /**
     * These registrations go to the FilterManager and are separate from registerTypeAdapter.
     */
    public <T> FilterableAdapter registerFilterType(Class<T> type, FilterManager.FilterableTypeHandler<T> handler) {
        this.filterManager.registerItemType(type, handler);
        return this;
    }

}
