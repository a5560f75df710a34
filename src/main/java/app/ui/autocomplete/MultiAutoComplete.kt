package app.ui.autocomplete

import android.widget.MultiAutoCompleteTextView
import app.ui.autocomplete.adapter.AutoCompleteTypeAdapter

/**
 * Suggestions for a MultiAutoCompleteTextView: the tokenizer marks the token being typed, every
 * type adapter offers its matching items for it, and they show in one drop-down.
 */
interface MultiAutoComplete {

    fun attach(view: MultiAutoCompleteTextView)

    fun detach()

    /**
     * How long a query waits after typing before it is filtered.
     */
    interface DelayProvider {
        fun getDelayMillis(query: CharSequence?): Long
    }

    class Builder {
        private var tokenizer: MultiAutoCompleteTextView.Tokenizer? = null
        private var delayProvider: DelayProvider? = null
        private val typeAdapters = mutableListOf<AutoCompleteTypeAdapter<*>>()

        fun setTokenFinder(tokenizer: MultiAutoCompleteTextView.Tokenizer): Builder = apply {
            this.tokenizer = tokenizer
        }

        fun setDelayProvider(delayProvider: DelayProvider): Builder = apply {
            this.delayProvider = delayProvider
        }

        fun addTypeAdapter(typeAdapter: AutoCompleteTypeAdapter<*>): Builder = apply {
            typeAdapters.add(typeAdapter)
        }

        fun build(): MultiAutoComplete = DropDownAutoComplete(
            checkNotNull(tokenizer) { "A token finder is required" },
            delayProvider,
            typeAdapters.toList()
        )
    }
}
