/*
 * Shows a mixed list of objects in a RecyclerView, choosing for each item a ModelAdapter
 * registered against the item's exact class. registerTypeAdapter stores each adapter with a view
 * type number. getItemViewType, onCreateViewHolder and onBindViewHolder look that entry up again
 * through the items list, and clicks, long clicks and swipes are mapped from a view or position
 * back to an item and its adapter. updateItems replaces the list through DiffUtil when a
 * ListDiffCallback is set and the list was not empty. The RecyclerView field is set only while
 * attached, and the click and swipe paths rely on it.
 */
package app.ui.adapter.base;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ColorIds;
import app.ui.StringIds;
import app.ui.action.LeftSwipeHelper;
import app.ui.action.RightSwipeHelper;
import app.ui.action.SwipeAction;
import app.ui.adapter.ModelAdapter;

import com.annimon.stream.IntStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public class TypedRecyclerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One listener of each kind is shared by every inflated row; the row's position is found from
     * the clicked view at click time, so recycled rows need no new listeners.
     */
    private final View.OnClickListener itemClickListener = TypedRecyclerAdapter.this::onItemClick;
    private final View.OnLongClickListener itemLongClickListener = TypedRecyclerAdapter.this::onItemLongClick;
    private final LayoutInflater layoutInflater;
    private final List<Object> items;
    /**
     * Maps an item class to its adapter and view type. Lookups use getClass(), so a subclass of a
     * registered class has no entry and throws in getTypeEntry.
     */
    private final Map<Class<?>, Pair<ModelAdapter, Integer>> typeAdapters;

    private boolean hasStableIds;
    /**
     * Next view type to hand out; it only grows, so re-registering a class gives it a new number,
     * e.g. A gets 0, B gets 1, A again gets 2.
     */
    private int nextViewType = 0;
    private RecyclerView recyclerView;
    private ListDiffCallback<Object> diffCallback;

    public TypedRecyclerAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        this.items = new ArrayList<>();
        this.typeAdapters = new HashMap<>();
    }

    @Deprecated
    public TypedRecyclerAdapter(LayoutInflater inflater, RecyclerView parent) {
        this(inflater);
    }

    private ModelAdapter getAdapterForClass(Class<?> type) {
        return (ModelAdapter) this.getTypeEntry(type).first;
    }

    private ModelAdapter getAdapterForPosition(int position) {
        return this.getAdapterForItem(this.items.get(position));
    }

    /**
     * Scans every registered class for the entry whose view type equals viewType and returns its
     * adapter, or null if none matches; with two classes registered as 0 and 1, viewType 1 finds
     * the second.
     */
    private ModelAdapter getAdapterForViewType(int viewType) {
        Iterator<Class<?>> typeIterator = this.typeAdapters.keySet().iterator();

        Class<?> type;
        do {
            if (!typeIterator.hasNext()) {
                return null;
            }

            type = typeIterator.next();
        } while (this.getTypeEntry(type).second != viewType);

        return this.getAdapterForClass(type);
    }

    /**
     * Callers get either an entry or an IllegalStateException, so their later adapter null checks
     * fire only when a null adapter was registered.
     */
    private Pair<ModelAdapter, Integer> getTypeEntry(Class<?> type) {
        Pair<ModelAdapter, Integer> entry = this.typeAdapters.get(type);
        if (entry == null) {
            throw new IllegalStateException("No type adapter set for type: " + type.getName() + ". You should register an adapter using registerTypeAdapter()");
        } else {
            return entry;
        }
    }

    /**
     * Uses equals, so indexOf finds the first item equal to the argument, not only the same
     * instance.
     */
    private boolean isItemAt(Object item, int index) {
        return this.items.get(index).equals(item);
    }

    /**
     * Backs the swipe predicates. Position -1 gives false, and a ClassCastException from invoking
     * the predicate, as when the item at that position is of another class than the predicate
     * takes, is logged and treated as false, so a predicate written for one model type works in a
     * mixed list.
     */
    private Boolean testItemAt(Function1 predicate, Integer position) {
        if (position == -1) {
            return Boolean.FALSE;
        } else {
            Object itemAtPosition = this.items.get(position);

            try {
                return (Boolean) predicate.invoke(itemAtPosition);
            } catch (ClassCastException exception) {
                Timber.d(exception);
                return Boolean.FALSE;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Every registered adapter is told about every recycled holder, not only the adapter that
        // bound it.
        Iterator iterator = this.typeAdapters.values().iterator();
        while (iterator.hasNext()) {
            Pair<ModelAdapter, Integer> pair = (Pair) iterator.next();
            ((ModelAdapter) pair.first).onViewRecycled(viewHolder);
        }
    }

    /**
     * Mirrors the flag so getItemId can return NO_ID without asking any adapter while stable ids
     * are off.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        this.hasStableIds = hasStableIds;
    }

    public <Model> void attachSwipeHelper(
            RecyclerView recyclerView,
            @DrawableRes int icon, @ColorRes int backgroundColor,
            @StringRes int label, @ColorInt int labelColor, SwipeAction swipeAction,
            Function1<Model, Boolean> predicate) {

        // Hands the helper this adapter, onSwipeActionItem as its direction-and-position callback,
        // and a position predicate built from the model predicate.
        LeftSwipeHelper cb = new LeftSwipeHelper(
                recyclerView.getContext(),
                icon,
                backgroundColor,
                label,
                labelColor,
                TypedRecyclerAdapter.this,
                swipeAction,
                TypedRecyclerAdapter.this::onSwipeActionItem,
                createPositionPredicate(predicate));

        cb.attachToRecyclerView(recyclerView);
    }

    public <Model> void attachSwipeHelper(
            RecyclerView recyclerView,
            @DrawableRes int icon, @ColorInt int labelColor,
            Function1<Model, Boolean> predicate) {

        // Fills in the accent color background, the shared swipe label and SwipeAction.NONE.
        attachSwipeHelper(recyclerView,
                icon,
                ColorIds.accentColor,
                StringIds.swipeLabel,
                labelColor,
                SwipeAction.NONE,
                predicate);
    }

    public <Model> void attachDragHelper(
            RecyclerView recyclerView,
            @DrawableRes int icon, @ColorRes int backgroundColor,
            @StringRes int label, @ColorInt int labelColor, SwipeAction swipeAction,
            Function1<Model, Boolean> predicate) {

        // Same wiring as attachSwipeHelper, but with RightSwipeHelper.
        RightSwipeHelper cb = new RightSwipeHelper(
                recyclerView.getContext(),
                icon,
                backgroundColor,
                label,
                labelColor,
                TypedRecyclerAdapter.this,
                swipeAction,
                TypedRecyclerAdapter.this::onSwipeActionItem,
                createPositionPredicate(predicate));

        cb.attachToRecyclerView(recyclerView);
    }

    public <Model> void attachDragHelper(
            RecyclerView recyclerView,
            @DrawableRes int icon, @ColorInt int labelColor,
            Function1<Model, Boolean> predicate) {

        // Same defaults as the short attachSwipeHelper overload.
        attachDragHelper(recyclerView,
                icon,
                ColorIds.accentColor,
                StringIds.swipeLabel,
                labelColor,
                SwipeAction.NONE,
                predicate);
    }

    /**
     * Without a callback, or while the current list is empty, updateItems falls back to
     * notifyDataSetChanged.
     */
    public TypedRecyclerAdapter setDiffCallback(ListDiffCallback<Object> diffCallback) {
        this.diffCallback = diffCallback;
        return this;
    }

    /**
     * Linear scan with isItemAt; returns -1 when no item is equal, e.g. for an empty list.
     */
    public int indexOf(Object item) {
        return IntStream.range(0, items.size())
                .filter(index -> TypedRecyclerAdapter.this.isItemAt(item, index))
                .findFirst()
                .orElseGet(() -> -1);
    }

    /**
     * Overridable; the click, swipe and getItemId paths go through it, while onBindViewHolder and
     * getItemViewType look up by class directly.
     */
    protected ModelAdapter getAdapterForItem(Object item) {
        return this.getAdapterForClass(item.getClass());
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public <T> void updateItems(List<T> items) {
        // DiffUtil runs only when there is an old list to compare against; the first fill, or use
        // without a callback, redraws everything.
        if (diffCallback != null && !this.items.isEmpty()) {
            // The callback keeps a reference to this.items as the old list, not a copy, so the
            // diff must be calculated here, before clear() empties that same list.
            diffCallback.setLists(this.items, items);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

            this.items.clear();
            this.items.addAll(items);

            // Dispatching after the swap means rows rebound by the RecyclerView read the new
            // contents from items.
            diffResult.dispatchUpdatesTo(TypedRecyclerAdapter.this);
        } else {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Maps the clicked row view back to its adapter position; NO_POSITION, returned while the row
     * has no settled adapter position, ignores the click.
     */
    void onItemClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        ModelAdapter adapter = getAdapterForPosition(position);
        if (adapter != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            adapter.onItemClicked(viewHolder, position, items.get(position));
        }
    }

    /**
     * Returns true, consuming the long press, only when an adapter handled it.
     */
    boolean onItemLongClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }

        ModelAdapter adapter = getAdapterForPosition(position);
        if (adapter != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);
            adapter.onItemLongClicked(viewHolder, position, items.get(position));
            return true;
        }
        return false;
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function type the swipe helpers take.
     * The holder is looked up by adapter position and is null if no such row is laid out; the
     * adapter is then not told.
     */
    Unit onSwipeActionItem(int direction, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return Unit.INSTANCE;
        }

        ModelAdapter adapter = getAdapterForPosition(position);
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (adapter != null && viewHolder != null) {
            adapter.onItemMoved(viewHolder, direction, position, items.get(position));
        }

        return Unit.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Registration order sets view types, e.g. Header then Row gives 0 and 1. Register before
     * items are bound, since an item whose class has no entry throws in getItemViewType;
     * registering a class again replaces its entry.
     */
    public final <T> TypedRecyclerAdapter registerTypeAdapter(Class<? extends T> type, ModelAdapter<? extends T, ?> adapter) {
        typeAdapters.put(type, new Pair<>(adapter, nextViewType++));
        return this;
    }

    /**
     * The name the sheets register their row types by.
     */
    public final <T> TypedRecyclerAdapter registerType(Class<? extends T> type, ModelAdapter<? extends T, ?> adapter) {
        return registerTypeAdapter(type, adapter);
    }

    /**
     * Called once every row type is registered: rows set before then are drawn now.
     */
    public void completeRegistration() {
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Adapters' ids are used only after setHasStableIds(true) is called on this class.
        if (!hasStableIds) {
            return RecyclerView.NO_ID;
        }

        Object item = this.items.get(position);
        ModelAdapter adapter = getAdapterForItem(item);
        if (adapter != null) {

            return (long) adapter.getItemId(item);
        } else {
            throw new IllegalStateException("Type adapter was null on getItemId()");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Throws through getTypeEntry when the item's class was never registered.
        return (Integer) this.getTypeEntry(this.items.get(position).getClass()).second;
    }

    public void removeItem(int position) {
        // Works on a copy because updateItems hands this.items to the diff callback as the old
        // list and then clears it; removing in place would make the old and new lists one list.
        // Going through setItems also lets an override such as FilterableAdapter's see the
        // removal.
        ArrayList<Object> itemsCopy = new ArrayList<>(items);
        itemsCopy.remove(position);
        setItems(itemsCopy);
    }

    /**
     * Redraws the row in place, as after a swipe that puts the item back.
     */
    public void restoreItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Subclasses can override this to route the list elsewhere first; removeItem also goes through
     * here.
     */
    public <T> void setItems(List<T> items) {
        updateItems(items);
    }

    <Model> Function1<Integer, Boolean> createPositionPredicate(Function1<Model, Boolean> predicate) {
        // The returned function reads the item when it is called, so it tests whatever sits at
        // that position at swipe time.
        return position -> TypedRecyclerAdapter.this.testItemAt(predicate, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the click and swipe paths, which turn views and positions back into holders.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        Class<?> clazz = item.getClass();
        ModelAdapter adapter = getAdapterForClass(clazz);
        // True only for the final index; for a list of three items, position 2.
        boolean isLast = position == (items.size() - 1);

        // Paired adapters must be bound through bindItemWithPrevious, since their bindItem throws.
        if (adapter instanceof AbstractPairedItemAdapter) {
            AbstractPairedItemAdapter pairedAdapter = (AbstractPairedItemAdapter) adapter;
            Object previousItem = null;
            if (position > 0) {
                previousItem = items.get(position - 1);
                // The previous item is passed only if it is an instance of this item's class,
                // subclasses included. In [Header, Row, Row], position 1 gets null and position 2
                // gets the Row at 1; position 0 always gets null.
                if (!clazz.isInstance(previousItem)) {
                    previousItem = null;
                }
            }
            pairedAdapter.bindItemWithPrevious(viewHolder, item, previousItem, position, isLast);
        } else {
            if (adapter != null) {
                adapter.bindItem(viewHolder, item, position, isLast);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so the RecyclerView adds it itself, and the
        // shared listeners are set once per created holder.
        ModelAdapter adapter = getAdapterForViewType(viewType);
        if (adapter != null) {
            View view = this.layoutInflater.inflate(adapter.getLayoutRes(), parent, false);
            view.setOnClickListener(this.itemClickListener);
            view.setOnLongClickListener(this.itemLongClickListener);
            return adapter.createViewHolder(view);
        } else {
            throw new IllegalStateException("Type adapter was null");
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Drops the reference stored in onAttachedToRecyclerView so the adapter stops holding the RecyclerView.
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
