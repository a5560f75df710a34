/*
 * Validates the registry when it holds a presenter of ComponentClassHolder's componentClass: its
 * pagination source and action handler must be TextFilterSwitcherPresenter instances, otherwise
 * IllegalStateException is thrown.
 */
package com.zalvalin.projects.core.formatting

import view.presenter.PresenterRegistry
import com.zalvalin.projects.core.common.pagination.view.PaginationView
import com.zalvalin.projects.core.ui.view.ActionHandlerHolder
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter

private fun checkPaginatedPresenter(registry: PresenterRegistry) {
    // Registries that are not a PaginationView pass; only a PaginationView whose source has
    // another type fails.
    if (registry is PaginationView && registry.getPaginationSource() !is TextFilterSwitcherPresenter<*>) {
        throw IllegalStateException("${ComponentClassHolder.instance.componentClass.simpleName} is registered but not used as paginated presenter")
    }
}

fun PresenterRegistry.validatePresentersState() {
    if (hasPresenter(ComponentClassHolder.instance.componentClass)) {
        // Pagination is checked first, so when both checks would fail, the pagination message is
        // the one thrown.
        checkPaginatedPresenter(this)
        checkRefreshPresenter(this)
    }
}

private fun checkRefreshPresenter(registry: PresenterRegistry) {
    if (registry is ActionHandlerHolder && registry.getActionHandler() !is TextFilterSwitcherPresenter<*>) {
        throw IllegalStateException("${ComponentClassHolder.instance.componentClass.simpleName} is registered but not used as user refresh presenter")
    }
}
