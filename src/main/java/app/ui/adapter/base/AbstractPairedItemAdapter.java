/*
 * Base adapter for rows whose look depends on the row above. TypedRecyclerAdapter checks for this
 * class in onBindViewHolder and calls bindItemWithPrevious with the preceding item, or null,
 * instead of bindItem. The other callbacks do nothing by default.
 */
package app.ui.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ModelAdapter;

public abstract class AbstractPairedItemAdapter<ModelType, ViewHolderType extends RecyclerView.ViewHolder>
        implements ModelAdapter<ModelType, ViewHolderType> {

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        // Empty anonymous subclass, since ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    // previousModel is the item before this one when it is of the same class, else null
    public abstract void bindItemWithPrevious(
            ViewHolderType viewHolderType, ModelType model,
            @Nullable ModelType previousModel, int position, boolean isLastItem
    );

    @Override
    public final void bindItem(
            ViewHolderType viewHolderType, ModelType model, int position, boolean isLastItem) {
        // Final and throwing, so every bind has to go through bindItemWithPrevious; calling
        // bindItem directly gets UnsupportedOperationException.
        String errorMessage = "Not supported by " + AbstractPairedItemAdapter.class.getSimpleName();
        throw new UnsupportedOperationException(errorMessage);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // no op
    }

    @Override
    public void onItemClicked(ViewHolderType holderType, int position, ModelType model) {
        // no op
    }

    @Override
    public void onItemLongClicked(ViewHolderType holderType, int position, ModelType model) {
        // no op
    }

    @Override
    public void onItemMoved(ViewHolderType viewHolderType, int direction, int position, ModelType model) {
        // no op
    }
}
