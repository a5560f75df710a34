package app.ui.adapter.base;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;

/**
 * DiffUtil callback over two lists handed in by setLists; subclasses define only item identity and
 * content equality.
 */
public abstract class ListDiffCallback<T> extends DiffUtil.Callback {

    /**
     * Empty defaults, so both sizes read zero before setLists.
     */
    private List<? extends T> oldItems = Collections.<T>emptyList();
    private List<? extends T> newItems = Collections.<T>emptyList();

    protected abstract boolean isSameItem(T oldItem, T newItem);

    protected abstract boolean isSameContent(T oldItem, T newItem);

    // compares identity of the old and new items at the given positions
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.isSameItem(
                this.oldItems.get(oldItemPosition),
                this.newItems.get(newItemPosition));
    }

    // compares contents of the old and new items at the given positions
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.isSameContent(
                this.oldItems.get(oldItemPosition),
                this.newItems.get(newItemPosition));
    }

    // size of the new list
    @Override
    public int getNewListSize() {
        return this.newItems.size();
    }

    // size of the old list
    @Override
    public int getOldListSize() {
        return this.oldItems.size();
    }

    /**
     * Both lists are kept by reference; the old one must not change until the diff is computed.
     */
    public void setLists(List<? extends T> oldList, List<? extends T> newList) {
        this.oldItems = oldList;
        this.newItems = newList;
    }
}
