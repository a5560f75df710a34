/*
 * Runs the shared shortcut bottom sheet with dependencies filled by injectShortcutCreator, which
 * is where its presenter gets set; everything else comes from the base fragment.
 */
package com.zalvalin.projects.core.shortcut.creator.view

import com.zalvalin.projects.core.shortcut.common.view.BaseProductShortcutUpdateFragment
import contract.SendButtonHost
import injection.ActivityInjector
import navigation.BaseFragmentCompanion
import presenter.ProductShortcutUpdatePresenter

class ProductShortcutCreatorFragment :
    BaseProductShortcutUpdateFragment<ProductShortcutUpdatePresenter>(), SendButtonHost {

    override fun injectDependencies(injector: ActivityInjector) {
        super.injectDependencies(injector)

        injector.injectShortcutCreator(this)
    }

    /**
     * Returns a fixed label that distinguishes this sheet from the editor.
     */
    override fun getLabel(): String = "ShortcutCreator"

    companion object : BaseFragmentCompanion(ProductShortcutCreatorFragment::class)
}
