/*
 * Base ModelAdapter whose callbacks, including bindItem, do nothing. A subclass supplies only
 * getLayoutRes and getItemId and overrides the rest as needed.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractModelAdapter<ModelType, ViewHolderType extends RecyclerView.ViewHolder>
        implements ModelAdapter<ModelType, ViewHolderType> {

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view; a subclass that wants its own holder type overrides this.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // no op
    }

    @Override
    public void onItemMoved(ViewHolderType viewHolderType, int direction, int position, ModelType model) {
        // no op
    }

    @Override
    public void onItemLongClicked(ViewHolderType holderType, int position, ModelType model) {
        // no op
    }

    @Override
    public void bindItem(ViewHolderType viewHolderType, ModelType model, int position, boolean isLastItem) {
        // no op
    }

    @Override
    public void onItemClicked(ViewHolderType holderType, int position, ModelType model) {
        // no op
    }
}
