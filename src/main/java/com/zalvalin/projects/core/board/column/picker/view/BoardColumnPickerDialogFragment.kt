/*
 * Shows a bottom-sheet picker whose rows are board columns plus a no-column entry, both drawn as
 * icon rows. The injected presenter goes to the base class through createPresenter and to every
 * row binder as its click target. So performInjection must fill it before either of those runs, or
 * the lateinit access throws.
 */
package com.zalvalin.projects.core.board.column.picker.view

import android.content.res.Resources
import android.os.Bundle
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.board.tasks.ThemedResourcesContract
import com.zalvalin.projects.core.board.tasks.picker.TaskSortContract
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnPickerArguments
import com.zalvalin.projects.core.boardcolumn.picker.BoardColumnUiModel
import com.zalvalin.projects.core.boardcolumn.picker.NoColumnUiModel
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerBinder
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.editor.PickerView
import javax.inject.Inject

/**
 * Bottom-sheet picker for choosing a board column. Its theme comes from the host context, so
 * getTheme2 works only while the fragment is attached.
 */
class BoardColumnPickerDialogFragment :
    BottomSheetPickerDialogFragment<BoardColumnUiModel>(),
    ThemedResourcesContract {

    @Inject
    lateinit var presenter: TaskSortContract

    companion object {
        fun newInstance(args: BoardColumnPickerArguments): BoardColumnPickerDialogFragment =
            BoardColumnPickerDialogFragment()
                .also { fragment ->
                    fragment.arguments =
                        Bundle().apply {
                            // The arguments travel in the bundle under this literal key, so any
                            // reader of them must use the same string.
                            putParcelable("key_args", args)
                        }
                }
    }

    override fun createPresenter(): PickerView<*, *, *> = presenter

    override fun performInjection(injector: FragmentInjector) {
        injector.injectBoardColumnPickerDialogFragment(this)
    }

    /**
     * Resolved on each call rather than cached, so it follows the host's current theme.
     */
    override fun getTheme2(): Resources.Theme = contextOrThrow.theme

    override fun getLabel(): String = "TaskBoardColumnPicker"

    override fun configureAdapter(adapter: TypedRecyclerAdapter) {
        adapter.registerTypeAdapter(
            BoardColumnUiModel::class.java,
            PickerBinder(
                presenter,
                PickerDisplayType.ICON,
            ),
        )

        // The no-column entry gets its own binder instance, with the same presenter and icon
        // display as real columns.
        adapter.registerTypeAdapter(
            NoColumnUiModel::class.java,
            PickerBinder(
                presenter,
                PickerDisplayType.ICON,
            ),
        )
    }
}
