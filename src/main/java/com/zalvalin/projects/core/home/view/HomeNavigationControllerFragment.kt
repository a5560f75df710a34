/*
 * A fragment with a blank placeholder view. It is injected with a HomePresenter, binds itself as
 * that presenter's HomeView, and passes every HomeView call straight to its host activity. The
 * presenter can therefore drive the activity through this fragment. Calls are only valid while the
 * fragment is attached and its activity implements HomeView.
 */
package com.zalvalin.projects.core.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.home.HomeView
import com.zalvalin.projects.core.home.HomeTab
import com.zalvalin.projects.core.home.presenter.HomePresenter
import javax.inject.Inject
import app.account.interactor.TeamworkAccountPairs

/**
 * Headless fragment that forwards all navigation view calls to its host activity.
 */
class HomeNavigationControllerFragment : BaseProjectsFragment(), HomeView {


    override fun getLabel(): String = "NoName"


    //region INJECTED DEPENDENCIES

    @Inject
    lateinit var presenter: HomePresenter

    //endregion


    //region VIEW DELEGATE IMPLEMENTATION.

    override fun selectTab(itemId: Int) {
        // Each delegate looks up the activity on every call instead of caching it, so a recreated
        // activity is picked up on the next call.
        requireHomeView().selectTab(itemId)
    }

    override fun showTab(tab: HomeTab) {
        requireHomeView().showTab(tab)
    }

    override fun refreshView() {
        requireHomeView().refreshView()
    }

    override fun setLoadingVisible(visible: Boolean) {
        requireHomeView().setLoadingVisible(visible)
    }

    override fun setEnabled(visible: Boolean) {
        requireHomeView().setEnabled(visible)
    }

    override fun setHasUnread(visible: Boolean) {
        requireHomeView().setHasUnread(visible)
    }

    override fun showCalendar(tab: HomeTab) {
        requireHomeView().showCalendar(tab)
    }

    override fun onBackPressed2() {
        requireHomeView().onBackPressed2()
    }

    override fun hideContent() {
        requireHomeView().hideContent()
    }

    override fun hideHomeLoading() {
        requireHomeView().hideHomeLoading()
    }

    override fun showTabItem(itemId: Int, iconColor: TeamworkAccountPairs) {
        requireHomeView().showTabItem(itemId, iconColor)
    }

    override fun onRetry() {
        requireHomeView().onRetry()
    }

    override fun onDismissed() {
        requireHomeView().onDismissed()
    }

    override fun onSaved() {
        requireHomeView().onSaved()
    }

    override fun onDiscarded() {
        requireHomeView().onDiscarded()
    }


    //endregion


    //region LIFECYCLE METHODS

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before bindView, which reads the lateinit presenter and would throw
        // if it were not yet set.
        ProjectsApplication.getCoreComponent().injectHomeNavigationControllerFragment(this)
        super.onCreate(savedInstanceState)
        bindView(this, HomeView::class.java, presenter)
        // Presenters are initialised after binding so they start with this fragment as their view;
        // the saved bundle is passed on, and it is null on first creation.
        initPresenters(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a bare View, so the fragment has a view without inflating any layout, and
        // nothing visible is drawn.
        return View(requireContext())
    }

    //endregion


    private fun requireHomeView(): HomeView {
        // Every delegate call goes through here. It throws IllegalStateException when detached,
        // and ClassCastException if the activity does not implement HomeView.
        return requireActivity() as HomeView
    }
}
