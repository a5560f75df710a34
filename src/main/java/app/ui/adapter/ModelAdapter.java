/*
 * Defines what TypedRecyclerAdapter needs for one registered item class: the layout to inflate, a
 * holder around it, an id for stable ids, binding with a last-item flag, and click, long-click and
 * swipe callbacks.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ModelAdapter<ModelType, ViewHolderType extends RecyclerView.ViewHolder> {

    RecyclerView.ViewHolder createViewHolder(View itemView);

    @LayoutRes
    int getLayoutRes();

    long getItemId(ModelType model);

    void bindItem(
            ViewHolderType viewHolderType,
            ModelType t,
            int position,
            boolean lastItem
    );

    /**
     * TypedRecyclerAdapter forwards every recycled holder to every registered adapter, so this can
     * receive holders of other view types.
     */
    void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder);

    void onItemClicked(
            ViewHolderType holderType,
            int position,
            ModelType t
    );

    void onItemLongClicked(
            ViewHolderType holderType,
            int position,
            ModelType t
    );

    void onItemMoved(
            ViewHolderType holderType,
            int direction,
            int position,
            ModelType t
    );
}
