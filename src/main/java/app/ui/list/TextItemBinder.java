/*
 * Binds TextItem models into rows by setting their text on the row view, using a layout resource
 * fixed at construction.
 */
package app.ui.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.AbstractModelAdapter;

public class TextItemBinder extends AbstractModelAdapter<TextItem, RecyclerView.ViewHolder> {
    private final int layoutRes;

    public TextItemBinder(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, TextItem item, int position, boolean isSelected) {
        ((TextView) viewHolder.itemView).setText(item.text);
    }

    /**
     * Items with equal text share an id, e.g. two headers both reading "A".
     */
    @Override
    public long getItemId(TextItem model) {
        return model.text.hashCode();
    }
}
