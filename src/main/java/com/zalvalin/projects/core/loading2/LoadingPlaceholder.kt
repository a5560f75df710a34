package com.zalvalin.projects.core.loading2

import app.observable.ObservableModel

// Every placeholder shares the same fixed id
open class LoadingPlaceholder: ObservableModel(-9223372036854775142L) {

    /**
     * Any two placeholders compare equal, because their id is always the same.
     */
    override fun isTracked(other: Any) = other is LoadingPlaceholder && id == other.id
}
