/*
 * Builds a search bar from an inflated layout holding a text field, a search icon, a close button
 * and a divider. Typing toggles the close button and forwards the text to the change listener. An
 * editor action or submitQuery passes non-blank text to the submit listener and hides the
 * keyboard, but only while the view is enabled. Focus changes tint the icon with the theme's
 * primary color, or restore the tint list captured at construction, and are then forwarded to the
 * focus listener. Listeners are set through the SearchQueryTarget methods, usually via
 * setOnQueryListener, which picks change or submit wiring from the QueryOn value.
 */
package com.zalvalin.projects.core.common.view.search

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.TextChangeListener
import app.ui.util.KeyboardUtils.hideKeyboard
import app.ui.util.setVisibleState
import app.ui.util.KeyboardUtils.showKeyboard
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import androidx.core.graphics.drawable.DrawableCompat

class TeamworkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
), SearchQueryTarget {

    private val searchField: EditText
    private val searchIcon: ImageView
    private val closeButton: ImageButton

    private val divider: View

    @ColorInt
    private val focusTint: Int

    private val defaultTintList: ColorStateList?

    init {
        // Inflation must come first because every findViewById below relies on the children it
        // adds to this layout.
        inflate(context, R.layout.teamwork_search_view, this)

        searchField = findViewById(R.id.search_field)
        searchIcon = findViewById(R.id.search_button)
        closeButton = findViewById(R.id.close_button)

        divider = findViewById(R.id.divider)

        // Clearing the text fires the text watcher, which hides the button again and reports an
        // empty query to the change listener.
        closeButton.setOnClickListener { clearQuery() }
        // INVISIBLE rather than GONE keeps the button's layout space reserved while the field is
        // empty.
        closeButton.visibility = View.INVISIBLE

        searchField.setOnEditorActionListener(EditorActionAdapter(::onSearchEditorAction))
        searchField.addTextChangedListener(SearchTextWatcher())
        searchField.onFocusChangeListener = FocusChangeAdapter(::onQueryFocusChanged)

        // applyStyles writes queryHint into searchField, so it must run after the field has been
        // looked up.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TeamworkSearchView,
            defStyleAttr,
            0
        ).apply {
            applyStyles(this)
        }.recycle()

        focusTint = context.theme.getColorFromAttr(R.attr.bojoAppColorPrimary)

        // Captured once so that losing focus can restore the icon's original tint after setTint
        // replaced it.
        defaultTintList = searchIcon.imageTintList

        // A tap anywhere on the container focuses the field and opens the keyboard.
        setOnClickListener { focusSearchField() }
    }

    private fun applyStyles(styles: TypedArray) {
        queryHint = styles.getText(R.styleable.TeamworkSearchView_android_hint)

        styles.getDrawable(R.styleable.TeamworkSearchView_searchCloseIcon)?.let {
            closeButton.setImageDrawable(it)
        }
    }

    private fun hasQueryText() = searchField.text.isNotBlank()

    private fun clearQuery() {
        searchField.text.clear()
    }

    private fun onQueryFocusChanged(view: View, hasFocus: Boolean) {
        val tintedDrawable = DrawableCompat.wrap(searchIcon.drawable)

        if (hasFocus) {
            tintedDrawable.setTint(focusTint)
        } else {
            tintedDrawable.setTintList(defaultTintList)
            hideKeyboard(searchField)
        }

        focusListener?.invoke(hasFocus)
    }

    private fun onSearchEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (keyEvent != null) {
            // Triggered by a key event: submit once, on key down.
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                submitCurrentQuery()
            }
        } else {
            // A null event comes from the keyboard's action button, which delivers a single call,
            // so it submits directly.
            submitCurrentQuery()
        }

        // Returning true marks every action as handled, including key-up events and blank queries
        // that submit nothing.
        return true
    }

    private fun submitCurrentQuery() {
        // Blank text such as "  " is never submitted; clearing is reported through the change
        // listener instead.
        if (hasQueryText() && isEnabled) {
            submitListener?.invoke(searchField.text.toString())
            hideKeyboard(searchField)
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------
    // region API methods

    private var submitListener: ((match: String) -> Unit)? = null
    private var textChangedListener: ((String) -> Unit)? = null

    private var focusListener: ((focused: Boolean) -> Unit)? = null

    var queryHint: CharSequence
        get() = searchField.hint
        set(value) {
            searchField.hint = value
        }

    var queryText: CharSequence
        get() = searchField.text
        set(value) {
            // Setting text fires the watcher, so the change listener also receives programmatic
            // updates.
            searchField.setTextWithCaretOnEnd(value)
        }

    fun focusSearchField() {
        searchField.requestFocus()
        showKeyboard(searchField)
    }

    fun setFocusListener(listener: ((focused: Boolean) -> Unit)?): TeamworkSearchView {
        focusListener = listener
        // Returns this so that calls can be chained, as SearchFilterController does.
        return this
    }

    fun submitQuery() {
        submitCurrentQuery()
    }

    override fun setSubmitListener(listener: ((searchQuery: String) -> Unit)?) {
        submitListener = listener
    }

    override fun setChangeListener(listener: ((searchQuery: String) -> Unit)?) {
        textChangedListener = listener
    }

    fun setDividerVisibility(visible: Boolean) {
        divider.setVisibleState(visible)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // Children are toggled explicitly because enabling the container alone does not change its
        // children's state.
        searchField.isEnabled = enabled
        closeButton.isEnabled = enabled
        searchIcon.isEnabled = enabled
    }

    /**
     * Sets a [queryListener] for this search view.
     *
     * @param queryOn
     * Indicates the user action that triggers the [queryListener] callback.
     */
    fun setOnQueryListener(queryOn: SearchQueryTarget.QueryOn, queryListener: (searchQuery: String) -> Unit) {
        SearchQueryTarget.QueryListenerBinder.bindQueryListener(this, queryOn, queryListener)
    }

    /**
     * Whether or not this search views's user input field should use or support [View.isSaveEnabled] onSave / onRestore.
     */
    fun setQueryTextStateManagementEnabled(enabled: Boolean) {
        searchField.isSaveEnabled = enabled
    }

    /**
     * Sets the visibility of the search icon ("the magnifying glass").
     */
    fun setSearchIconVisibility(visible: Boolean) {
        searchIcon.setVisibleState(visible)
    }

    // endregion

    private inner class SearchTextWatcher : TextChangeListener() {

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            val textString = text.toString()
            // Unlike hasQueryText, this uses isNotEmpty, so whitespace-only text such as " " still
            // shows the close button.
            closeButton.visibility = if (textString.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            // Fires with the full current text on each keystroke, on a clear and on programmatic
            // changes.
            textChangedListener?.invoke(textString)
        }
    }

}
