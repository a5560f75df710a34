/*
 * Keeps a full list of items and sends the listener the subset matching the current search text.
 * Text for each item comes from a FilterableTypeHandler registered for its exact class, or else
 * from the item implementing FilterableItem; items marked not filterable always stay. Non-empty
 * text runs through an android.widget.Filter, which does performFiltering on a worker thread and
 * publishResults on the UI thread, hence the concurrent item list and handler map. Empty text
 * skips the Filter and hands the listener the full list at once.
 */
package app.ui.adapter.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FilterManager {

    private final FilterListener listener;
    private final List<Object> items;
    private final FilterMatcher matcher;
    private final Map<Class<?>, FilterableTypeHandler> typeHandlers;
    private final Filter filter;

    /**
     * The latest text; publishResults compares against it to drop results of older queries, and
     * setItems re-applies it.
     */
    private String constraint;


    /**
     * Package-private; FilterableAdapter creates it with its own updateItems as the listener.
     */
    FilterManager(FilterListener listener, FilterMatcher matcher) {
        this.listener = listener;
        this.matcher = matcher;
        this.items = new CopyOnWriteArrayList<>();
        this.filter = new ItemFilter();
        this.constraint = "";
        this.typeHandlers = new ConcurrentHashMap<>();
    }


    public interface FilterListener {
        void onFilterResult(List<Object> resultItems);
    }

    public interface FilterMatcher {
        boolean matches(String itemText, String constraint, String[] constraintWords);
    }

    public interface FilterableTypeHandler<T> {
        boolean isFilterable();

        String getFilterText(T t);
    }

    /**
     * Keyed by exact class; a later call for the same class replaces the handler.
     */
    public <T> FilterManager registerItemType(Class<T> type, FilterableTypeHandler<T> handler) {
        typeHandlers.put(type, handler);
        return this;
    }

    public void setFilterText(String filterText) {
        constraint = filterText;
        if (filterText.length() == 0) {
            // Passes the live item list itself, not a copy, synchronously on the calling thread.
            listener.onFilterResult(items);
            return;
        }
        filter.filter(filterText);
    }

    public <T> void setItems(Collection<T> items) {
        this.items.clear();
        this.items.addAll(items);
        // Re-filters the new items with the current text, so a search survives a data refresh.
        setFilterText(constraint);
    }


    private class ItemFilter extends Filter {

        private ItemFilter() {
        }

        private IllegalStateException createTypeException(String type) {
            String errorMessage = String.format(
                    "You must register a %s for type '%s', or make that type implement %s",
                    FilterableTypeHandler.class.getName(),
                    type,
                    FilterableItem.class.getSimpleName()
            );

            return new IllegalStateException(errorMessage);
        }

        private List<Object> filterItems(String currentQuery, String[] words) {
            List<Object> resultList = new ArrayList<>();

            // The copy-on-write list iterates over a snapshot, so setItems running meanwhile does
            // not disturb this loop.
            for (Object i : FilterManager.this.items) {
                // getFilterText runs for every item, even ones not filterable, and throws for a
                // class with neither a handler nor FilterableItem.
                String filterText = getFilterText(i);
                if (!isFilterable(i) || FilterManager.this.matcher.matches(filterText, currentQuery, words)) {
                    resultList.add(i);
                }
            }

            return resultList;
        }

        private <T> String getFilterText(T item) {
            // A registered handler wins over the item's own FilterableItem methods.
            FilterableTypeHandler<T> handler = FilterManager.this.typeHandlers.get(item.getClass());
            String filterText;
            if (handler != null) {
                filterText = handler.getFilterText(item);
            } else if (item instanceof FilterableItem) {
                filterText = ((FilterableItem) item).getFilterText();
            } else {
                IllegalStateException exception = createTypeException(item.getClass().getName());
                throw exception;
            }
            return filterText;
        }

        private <T> boolean isFilterable(T item) {
            FilterableTypeHandler<T> handler = FilterManager.this.typeHandlers.get(item.getClass());
            boolean includeItem;
            if (handler != null) {
                includeItem = handler.isFilterable();
            } else if (item instanceof FilterableItem) {
                includeItem = ((FilterableItem) item).isFilterable();
            } else {
                IllegalStateException exception = createTypeException(item.getClass().getName());
                throw exception;
            }
            return includeItem;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-cases and splits the query once for all items; e.g. "Red Ap" becomes [red,
            // ap].
            String query = constraint.toString().toLowerCase(Locale.getDefault());
            String[] words = query.split(" ");
            List<Object> resultList = filterItems(query, words);
            FilterResults resultWrapper = new FilterResults();
            resultWrapper.count = resultList.size();
            resultWrapper.values = resultList;
            return resultWrapper;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Publishes nothing when no result list was produced or the constraint has since
            // changed.
            if (results.values != null
                    && constraint.toString().equals(FilterManager.this.constraint)) {
                // E.g. results for "ap" that arrive after the text became "app" are dropped, as
                // are any arriving after the text was cleared.
                FilterManager.this.listener.onFilterResult(
                        (List) results.values
                );
            }
        }
    }
}
