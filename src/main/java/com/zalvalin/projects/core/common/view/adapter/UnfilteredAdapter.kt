/*
 * Adapter base for item types that go through a type-dispatching filter but are never hidden by
 * it. accept returns true for every constraint, so these items stay listed under any filter text.
 */
package com.zalvalin.projects.core.common.view.adapter

import app.observable.Identifiable
import com.zalvalin.projects.core.common.view.adapter.filter.FilterableTypeAdapter

//todo - add support for items that do not extend identifiable
abstract class UnfilteredAdapter<Model : Identifiable, ViewHolder : ItemViewHolder<Model>>(
    itemListener: SwipeableItemAdapter.OnItemEventListener<Model>? = null,
    bindListener: SwipeableItemAdapter.OnBindListener<Model>? = null
) : SwipeableItemAdapter<Model, ViewHolder>(itemListener, bindListener), FilterableTypeAdapter<Model> {

    override fun accept(constraint: String, item: Model): Boolean {
        return true
    }
}
