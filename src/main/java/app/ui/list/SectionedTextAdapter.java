/*
 * Turns a flat item list into a sectioned list for a RecyclerView: items are grouped by a string
 * key, each group is preceded by a TextItem header, and the result goes to
 * FilterableAdapter.setItems. The Builder gathers options and copies them into the adapter after
 * construction. setItems takes one of two paths: GroupedList with GroupFlattener, or a
 * LinkedHashMap with SectionHeaderFactory as collector. Both sort groups when a comparator is set
 * and return the input unchanged when there is one group and flat is off. Otherwise they drop
 * empty TextItems if filterEmpty is on.
 */
package app.ui.list;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.Layouts;
import app.ui.adapter.filter.FilterManager.FilterableTypeHandler;
import app.ui.adapter.filter.FilterableAdapter;


import com.annimon.stream.Collector;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Supplier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class SectionedTextAdapter extends FilterableAdapter {
    public static class Builder {
        private final LayoutInflater inflater;
        private final RecyclerView recyclerView;
        private final KeyExtractor<Object> keyExtractor;

        /**
         * Passed to the adapter constructor as the layout resource TextItemBinder uses for
         * TextItem rows.
         */
        private int spanCount = Layouts.sectionHeader;
        /**
         * When true, a single group still gets a header.
         */
        private boolean flat = false;
        /**
         * When true, TextItems with empty text are removed from the sectioned result.
         */
        private boolean filterEmpty = true;
        private Comparator<Map.Entry<String, List<Object>>> sortComparator;
        private SectionHeaderFactory<Object> headerFactory = new SectionHeaderFactory<>();
        /**
         * Selects the GroupedList path in setItems instead of the LinkedHashMap path.
         */
        private boolean groupOrdered = false;

        public Builder(LayoutInflater inflater,
                       RecyclerView recyclerView,
                       KeyExtractor<Object> keyExtractor) {
            this.inflater = inflater;
            this.recyclerView = recyclerView;
            this.keyExtractor = keyExtractor;
        }

        /**
         * Options are assigned after the constructor runs, so the constructor sees only the
         * layout, key extractor and header factory.
         */
        public SectionedTextAdapter build() {
            SectionedTextAdapter adapter = new SectionedTextAdapter(inflater, recyclerView,
                    spanCount, keyExtractor, headerFactory);
            adapter.flat = flat;
            adapter.filterEmpty = filterEmpty;
            adapter.sortComparator = sortComparator;
            adapter.groupOrdered = groupOrdered;
            return adapter;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setHeaderFactory(SectionHeaderFactory<Object> headerFactory) {
            this.headerFactory = headerFactory;
            return this;
        }

        public Builder setGroupOrdered(boolean groupOrdered) {
            this.groupOrdered = groupOrdered;
            return this;
        }

        public Builder setFlat(boolean flat) {
            this.flat = flat;
            return this;
        }
    }

    /**
     * Collector flattening key-to-items entries into one list; GroupFlattener borrows its supplier
     * and createHeader, so a subclass overriding createHeader changes headers on both paths.
     */
    public static class SectionHeaderFactory<T> implements Collector<Map.Entry<String, List<T>>, List<Object>, List<Object>> {
        private void appendEntry(List<Object> accumulator,
                                 Map.Entry<String, List<T>> entry) {
            // Header first, then the entry's items: a→[x,y] then b→[z] gives [H(a), x, y, H(b),
            // z].
            accumulator.add(createHeader(entry.getKey()));
            accumulator.addAll(entry.getValue());
        }

        @Override
        public Supplier<List<Object>> supplier() {
            return ArrayList::new;
        }

        @Override
        public BiConsumer<List<Object>, Map.Entry<String, List<T>>> accumulator() {
            return this::appendEntry;
        }

        @Override
        public Function<List<Object>, List<Object>> finisher() {
            // The accumulated list is the result (Stream.collect applies the finisher).
            return list -> list;
        }

        protected TextItem createHeader(String key) {
            return new TextItem(key);
        }
    }

    private final KeyExtractor<Object> keyExtractor;
    private boolean flat;
    private boolean filterEmpty;
    private Comparator<Map.Entry<String, List<Object>>> sortComparator;
    private boolean groupOrdered;
    private final SectionHeaderFactory<Object> headerFactory;

    private SectionedTextAdapter(LayoutInflater inflater,
                                 RecyclerView recyclerView,
                                 int layoutRes,
                                 KeyExtractor<Object> keyExtractor,
                                 SectionHeaderFactory<Object> headerFactory) {
        super(inflater, recyclerView);
        this.keyExtractor = keyExtractor;
        // Headers and any TextItem already in the input are bound with this layout.
        registerTypeAdapter(TextItem.class, new TextItemBinder(layoutRes));
        registerFilterType(TextItem.class, new FilterableTypeHandler<TextItem>() {
            @Override
            public String getFilterText(TextItem model) {
                return model.text;
            }

            @Override
            public boolean isFilterable() {
                return true;
            }
        });
        this.headerFactory = headerFactory;
    }

    /**
     * With flat off, one group means no headers; zero groups is not a single section, so
     * collection runs and yields an empty list.
     */
    private boolean isSingleSection(int groupCount) {
        return !flat && groupCount == 1;
    }

    @Override
    public <T> void setItems(List<T> items) {
        if (groupOrdered) {
            super.setItems(groupAndSort(items));
        } else {
            super.setItems(groupInMap(items));
        }
    }

    /**
     * Only TextItems with empty text go; other items stay. A key of "" makes an empty header that
     * is dropped while its items remain, so they follow the previous section with no header of
     * their own.
     */
    private <T> List<T> dropEmptyTexts(List<T> items) {
        if (filterEmpty) {
            return Stream.of(items)
                    .filter(item -> {
                        if (item instanceof TextItem) {
                            return !((TextItem) item).isEmpty2();
                        }
                        return true;
                    })
                    .toList();
        }
        return items;
    }

    private <T> List<T> groupAndSort(List<T> items) {
        GroupedList<String, T> grouped = GroupedList.group(items, keyExtractor::extractKey);
        if (isSingleSection(grouped.size())) {
            // This early return also skips dropEmptyTexts, so empty TextItems in the input
            // survive.
            return items;
        }
        Stream stream = Stream.of(grouped);
        if (sortComparator != null) {
            stream = stream.sorted(sortComparator);
        }
        return dropEmptyTexts((List) stream.collect(new GroupFlattener<>(headerFactory)));
    }

    private <T> List<T> groupInMap(List<T> items) {
        // groupByKey leaves out TextItems, so they join no group and vanish from the sectioned
        // result; only the single-section return keeps them. E.g. [TextItem("a"), p1, p2] with
        // both p keyed "k" is one group and comes back unchanged.
        Map<String, List<Object>> grouped = groupByKey(items);
        if (isSingleSection(grouped.size())) {
            return items;
        }
        Stream<Map.Entry<String, List<Object>>> stream = Stream.of(grouped);
        if (sortComparator != null) {
            stream = stream.sorted(sortComparator);
        }
        return dropEmptyTexts((List) stream.collect(headerFactory));
    }

    /**
     * LinkedHashMap keeps groups in order of each key's first appearance and items in input order:
     * keys b, a, b give b→[1st, 3rd], a→[2nd].
     */
    private <T> Map<String, List<Object>> groupByKey(List<T> items) {
        return Stream.of(items)
                .filter(item -> !(item instanceof TextItem))
                .collect(Collectors.groupingBy(
                        keyExtractor::extractKey,
                        LinkedHashMap::new,
                        Collectors.toList()
                ));
    }

    /**
     * Uses the header factory's list supplier and createHeader, with GroupedList sections in place
     * of map entries.
     */
    private static class GroupFlattener<T>
            implements Collector<GroupedList.Section<String, T>, List<Object>, List<Object>> {
        private final SectionHeaderFactory<T> headerFactory;

        GroupFlattener(SectionHeaderFactory<T> headerFactory) {
            this.headerFactory = headerFactory;
        }

        private void appendGroup(List<Object> accumulator,
                                 GroupedList.Section<String, T> group) {
            String title = group.getKey();
            accumulator.add(headerFactory.createHeader(title));
            accumulator.addAll(group.getValues());
        }

        @Override
        public Supplier<List<Object>> supplier() {
            return headerFactory.supplier();
        }

        @Override
        public BiConsumer<List<Object>, GroupedList.Section<String, T>> accumulator() {
            return this::appendGroup;
        }

        @Override
        public Function<List<Object>, List<Object>> finisher() {
            // The accumulated list is the result (Stream.collect applies the finisher).
            return list -> list;
        }
    }
}
