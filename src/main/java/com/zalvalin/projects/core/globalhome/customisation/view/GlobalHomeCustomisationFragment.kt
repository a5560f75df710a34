package com.zalvalin.projects.core.globalhome.customisation.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.bottomsheet.view.BaseBottomSheetDialogFragment
import app.ui.adapter.base.TypedRecyclerAdapter as PolymorphicAdapter
import content.FragmentContentViewDelegate
import customisation.GlobalHomeCustomisationPresenter
import customisation.GlobalHomeCustomisationView
import customisationdelegates.CustomisationItemDelegate
import customisationdelegates.CustomisationPlaceholderDelegate
import customisationdelegates.CustomisationSectionDelegate
import customisationitems.CustomisationItem
import customisationmodels.CustomisationPlaceholder
import customisationmodels.CustomisationSection
import customisationmodels.ScreenArgs
import databinding.SheetBinding
import dataset.DataSetView
import dividers.CustomisationDivider
import dividers.CustomisationDividerDelegate
import fragments.FragmentCompanion
import javax.inject.Inject
import kotlin.reflect.KClass
import resources.DimenRes
import resources.IdRes

/**
 * The same delegate instance is handed to the base sheet and backs DataSetView, so both drive one
 * content view.
 */
internal class GlobalHomeCustomisationFragment(
    override val fragmentContentViewDelegate: FragmentContentViewDelegate = FragmentContentViewDelegate()
) :
    BaseBottomSheetDialogFragment(fragmentContentViewDelegate),
    GlobalHomeCustomisationView,
    DataSetView by fragmentContentViewDelegate {

    companion object : FragmentCompanion<GlobalHomeCustomisationFragment>() {
        override val kotlinClass: KClass<GlobalHomeCustomisationFragment> = GlobalHomeCustomisationFragment::class
    }

    override val contentDelegate: FragmentContentViewDelegate
        get() = fragmentContentViewDelegate

    override fun getContentPaddingRes(): Int = DimenRes.customisationSheetPadding

    override val isSheetFullHeight: Boolean
        get() = true

    private val screenArgs: ScreenArgs by Companion.lazyArgs(this)

    @Inject
    lateinit var presenter: GlobalHomeCustomisationPresenter

    override fun getLabel(): String = screenArgs.analyticsScreenName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here so presenter is set before onCreate reads it; any earlier access to
        // the lateinit property throws.
        ProjectsApplication.getCoreComponent().injectCustomisationFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback binds presenter methods, so it relies on injection having already run in
        // onAttach.
        contentDelegate.setOnRegisterTypeAdapters(::onRegisterTypeAdapters)
        registerPresenter(this, GlobalHomeCustomisationView::class.java, presenter)
        attachPresenterView(savedInstanceState)
        // Called only after the presenter is registered and its view state attached from
        // savedInstanceState.
        presenter.initialise(screenArgs.params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet is bound before onContentViewCreated, so the presenter attaches its view to an
        // already set-up sheet.
        setUpSheet(view)
        onContentViewCreated(view, savedInstanceState)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        presenter.attachView(this)
    }

    private fun setUpSheet(view: View) {
        view.findViewById<ViewGroup>(IdRes.customisationSheet)
            .let(SheetBinding::bind)
            .let { stateHelper.setUp(it, lifecycleListener = presenter::rememberCustomisation) }
    }

    private fun onRegisterTypeAdapters(polymorphicAdapter: PolymorphicAdapter) {
        polymorphicAdapter.registerType(
            CustomisationItem::class.java,
            CustomisationItemDelegate(
                presenter::onItemActiveStateChange,
                presenter::onItemDragEnded,
            ),
        )
        polymorphicAdapter.registerType(
            CustomisationSection::class.java,
            CustomisationSectionDelegate(
                presenter::onItemActiveStateChange,
                presenter::onItemDragEnded,
            ),
        )
        polymorphicAdapter.registerType(
            CustomisationDivider::class.java,
            CustomisationDividerDelegate(),
        )
        polymorphicAdapter.registerType(
            CustomisationPlaceholder::class.java,
            CustomisationPlaceholderDelegate(),
        )
        // Closes registration once all four row types are registered.
        polymorphicAdapter.completeRegistration()
    }
}
