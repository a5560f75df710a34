/*
 * Runs the shared shortcut bottom sheet with dependencies filled by injectShortcutEditor, which is
 * where its presenter gets set; everything else comes from the base fragment.
 */
package com.zalvalin.projects.core.shortcut.editor.view

import com.zalvalin.projects.core.shortcut.common.view.BaseProductShortcutUpdateFragment
import contract.SendButtonHost
import injection.ActivityInjector
import navigation.BaseFragmentCompanion
import presenter.ProductShortcutUpdatePresenter

class ProductShortcutEditorFragment :
    BaseProductShortcutUpdateFragment<ProductShortcutUpdatePresenter>(), SendButtonHost {

    override fun injectDependencies(injector: ActivityInjector) {
        super.injectDependencies(injector)

        injector.injectShortcutEditor(this)
    }

    /**
     * Returns a fixed label that distinguishes this sheet from the creator.
     */
    override fun getLabel(): String = "ShortcutEditor"

    companion object : BaseFragmentCompanion(ProductShortcutEditorFragment::class)
}
