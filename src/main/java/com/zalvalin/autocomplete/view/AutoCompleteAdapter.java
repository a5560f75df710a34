package com.zalvalin.autocomplete.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holders from createViewHolder are the ones later passed to bindViewHolder, so an implementation
 * may cast them back to its own subclass.
 */
public interface AutoCompleteAdapter<Model> {

    /**
     * Bind data to the provided ViewHolder.
     *
     * @param viewHolder Holder created by {@link #createViewHolder(View)}.
     * @param data The data to bind to this view.
     * @param constraint The current filter constraint.
     */
    void bindViewHolder(
            @NonNull AutoCompleteViewHolder viewHolder,
            @NonNull Model data,
            @Nullable CharSequence constraint
    );

    /**
     * Create a new view holder instance for the given item view.
     *
     * @param itemView Root item view.
     *
     * @return View holder instance
     */
    @NonNull
    AutoCompleteViewHolder createViewHolder(@NonNull View itemView);

    /**
     * Return the id of the given item.
     *
     * @param data The data for which the id has to be returned.
     */
    long getItemId(@NonNull Model data);

    /**
     * Returns the layout resource of an item's row.
     */
    int getItemCount();
}
