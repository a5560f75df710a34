/*
 * Sets up a paginated list fragment around a text filter switcher presenter that subclasses create
 * and configure; that one presenter serves as both the pagination source and the action handler.
 */
package com.zalvalin.projects.core.common.filter.text.view

import android.os.Bundle
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewFragment
import com.zalvalin.projects.core.filter.text.TextFilterSwitcherPresenter
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.ui.action.ActionListener

abstract class BaseTextFilterViewFragment<T: TextFilterSwitcherPresenter<*>> : PaginatedRecyclerViewFragment() {

    protected lateinit var switcherPresenter: T

    protected open fun handleArguments(args: Bundle?) {}

    abstract fun createSwitcherPresenter(): T

    abstract fun setupSwitcher(switcherPresenter: T)

    protected open fun initSwitcherPresenter() {
        switcherPresenter = createSwitcherPresenter()
        setupSwitcher(switcherPresenter)
    }

    override fun getPaginationSource(): MentionsPresenter<*> = switcherPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created and configured before arguments and presenters are handled,
        // because getPaginationSource and getActionHandler read the lateinit field and would throw
        // UninitializedPropertyAccessException if reached first.
        initSwitcherPresenter()
        handleArguments(arguments)
        initPresenters(savedInstanceState)
    }

    override fun getActionHandler(): ActionListener = switcherPresenter
}
