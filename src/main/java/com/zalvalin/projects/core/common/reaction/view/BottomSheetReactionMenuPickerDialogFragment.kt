/*
 * Shows a reaction picker inside a bottom sheet and connects it to an injected presenter.
 * Injection fills the presenter and emoji source. onViewCreated then finds the picker layout and
 * container, sends item taps to the presenter's showReaction, and passes the emoji source to the
 * layout. The presenter drives the screen through the ReactionsScreen callbacks, which send the
 * reaction list and loading state to those views.
 */
package com.zalvalin.projects.core.common.reaction.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.emoji.font.EmojiSource
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.picker.view.BottomSheetMenuPickerDialogFragment
import com.zalvalin.projects.core.reaction.ReactionView
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.reaction.ReactionsScreen
import com.zalvalin.projects.core.common.reaction.picker.ReactionMenuPickerArguments
import com.zalvalin.projects.core.injection.FragmentInjector
import javax.inject.Inject

class BottomSheetReactionMenuPickerDialogFragment : BottomSheetMenuPickerDialogFragment(), ReactionsScreen {
    
    @Inject lateinit var reactionsPresenter: ReactionView
    @Inject lateinit var emojiTheme: EmojiSource
    
    private lateinit var reactionLayout: ReactionPickerLayout
    private lateinit var bottomSheetPickerContentsContainer: ViewGroup
    private var reactions: List<ReactionUiModel> = emptyList()
    
    /* **********************************************************************************************
     *
     * ReactionsScreen Methods
     *
     ***********************************************************************************************/
    
    override fun showReactions(reactions: List<ReactionUiModel>) {
        this.reactions = reactions
        // Rebuilds every item view, so a second call replaces the previous reactions rather than
        // adding to them.
        reactionLayout.setAvailableReactions(reactions)
    }
    
    override fun showError(message: String?) {
        reactionLayout.selectedReaction = message
    }
    
    override fun setLoading(loading: Boolean) {
        bottomSheetPickerContentsContainer.setVisibleState(loading)
    }
    
    /* **********************************************************************************************
     *
     * BottomSheetMenuPickerDialogFragment Methods
     *
     ***********************************************************************************************/
    
    override val sheetLayoutId = R.layout.fragment_bottom_sheet_reactions_menu_picker

    override fun getLabel(): String = "ReactionMenuPicker"
    
    /* **********************************************************************************************
     *
     * Base Methods
     *
     ***********************************************************************************************/
    
    override fun createPresenter() = reactionsPresenter
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before super.onViewCreated. Both fields are lateinit, so any ReactionsScreen
        // callback reaching them earlier would throw UninitializedPropertyAccessException.
        reactionLayout = view.findViewById<ReactionPickerLayout>(R.id.dialog_reactions_menu_picker_layout).apply {
            // The bound method reference passes the tapped item's ReactionUiModel straight to the
            // presenter.
            onReactionClickedListener = reactionsPresenter::showReaction
            // The qualified this is needed because inside apply the bare name means the layout's
            // own emojiTheme. It has to be set before setAvailableReactions, because the typeface
            // is applied only when items are built.
            emojiTheme = this@BottomSheetReactionMenuPickerDialogFragment.emojiTheme
        }
        
        bottomSheetPickerContentsContainer = view.findViewById(R.id.bottom_sheet_picker_reactions_container)
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun injectComponent(injector: FragmentInjector) {
        // Base injection runs first, then this class's @Inject fields are filled. createPresenter
        // reads reactionsPresenter, so it works only after this call.
        super.injectComponent(injector)
        injector.injectBottomSheetReactionMenuPickerDialogFragment(this)
    }
    
    companion object Factory {
        fun newInstance(arguments: ReactionMenuPickerArguments): BottomSheetReactionMenuPickerDialogFragment {
            return BottomSheetReactionMenuPickerDialogFragment().apply {
                val bundle = Bundle()
                // Putting the arguments in a Bundle under key_args lets the framework restore them
                // when it recreates the fragment.
                bundle.putParcelable("key_args", arguments)
                this.arguments = bundle
            }
        }
    }
}
