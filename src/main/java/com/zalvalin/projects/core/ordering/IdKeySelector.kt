/*
 * Extracts an Identifiable's id to use as its ordering key.
 */
package com.zalvalin.projects.core.ordering

import app.observable.Identifiable

internal object IdKeySelector: (Identifiable) -> Long {
    override fun invoke(item: Identifiable) = item.id
}
