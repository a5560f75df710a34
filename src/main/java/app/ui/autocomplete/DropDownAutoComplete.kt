/*
 * Connects one MultiAutoCompleteTextView to the type adapters. attach installs the tokenizer, the
 * drop-down adapter and the text watcher, and detach takes them off again, so only one view is
 * held at a time. As the user types, the view's filter runs performFiltering on a worker thread.
 * It waits for the optional delay and then gathers the suggestions of every type adapter for the
 * current token. publishResults then swaps the list on the UI thread and refreshes the rows. After
 * every edit, the watcher has each type adapter rescan the whole text for complete tokens.
 */
package app.ui.autocomplete

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.MultiAutoCompleteTextView
import app.ui.autocomplete.adapter.AutoCompleteTypeAdapter
import com.zalvalin.autocomplete.view.AutoCompleteViewHolder

/**
 * The MultiAutoComplete that Builder makes: one filterable drop-down adapter over all type
 * adapters, and a text watcher that keeps their token lists current.
 */
internal class DropDownAutoComplete(
    private val tokenizer: MultiAutoCompleteTextView.Tokenizer,
    private val delayProvider: MultiAutoComplete.DelayProvider?,
    private val typeAdapters: List<AutoCompleteTypeAdapter<*>>,
) : MultiAutoComplete {

    private var view: MultiAutoCompleteTextView? = null
    private val dropDownAdapter = DropDownAdapter()

    private val tokenWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable) {
            typeAdapters.forEach { it.updateTokens(s) }
        }
    }

    override fun attach(view: MultiAutoCompleteTextView) {
        // Detaching first removes the watcher and adapter from any view attached before, so a
        // second attach never leaves two watchers on one view.
        detach()
        this.view = view
        view.setTokenizer(tokenizer)
        view.setAdapter(dropDownAdapter)
        view.addTextChangedListener(tokenWatcher)
    }

    override fun detach() {
        view?.let {
            it.removeTextChangedListener(tokenWatcher)
            it.setAdapter<DropDownAdapter>(null)
        }
        view = null
    }

    private inner class DropDownAdapter : BaseAdapter(), Filterable {

        private var suggestions: List<AutoCompleteTypeAdapter.Suggestion<*>> = emptyList()
        private var constraint: CharSequence? = null

        override fun getCount() = suggestions.size

        override fun getItem(position: Int): Any = suggestions[position]

        override fun getItemId(position: Int) = suggestions[position].id

        /**
         * One view type for each type adapter, so a convertView is only reused for a row of the
         * same layout; the minimum of 1 keeps the count valid when no adapters are given.
         */
        override fun getViewTypeCount() = maxOf(1, typeAdapters.size)

        /**
         * indexOf gives -1 for an adapter not in the list; coerceAtLeast keeps the type between 0
         * and getViewTypeCount - 1.
         */
        override fun getItemViewType(position: Int) =
            typeAdapters.indexOf(suggestions[position].typeAdapter).coerceAtLeast(0)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val suggestion = suggestions[position]
            // A reused view already holds its view holder in its tag; a new view is inflated from
            // the suggestion's layout and stores its holder there.
            val itemView = convertView ?: LayoutInflater.from(parent.context)
                .inflate(suggestion.layoutRes, parent, false)
                .also { it.tag = suggestion.createViewHolder(it) }
            suggestion.bind(itemView.tag as AutoCompleteViewHolder, constraint)
            return itemView
        }

        override fun getFilter(): Filter = object : Filter() {

            override fun performFiltering(query: CharSequence?): FilterResults {
                // Runs on the filter's worker thread, so waiting here only delays the results.
                val delay = delayProvider?.getDelayMillis(query) ?: 0L
                if (delay > 0) {
                    try {
                        Thread.sleep(delay)
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored, and filtering still goes on with the
                        // current query.
                        Thread.currentThread().interrupt()
                    }
                }
                val found = typeAdapters.flatMap { it.suggestionsFor(query) }
                return FilterResults().apply {
                    values = found
                    count = found.size
                }
            }

            override fun publishResults(query: CharSequence?, results: FilterResults?) {
                // Null results, or values that are not a List, leave an empty list.
                suggestions = results?.values as? List<AutoCompleteTypeAdapter.Suggestion<*>> ?: emptyList()
                constraint = query
                // An empty result is reported as invalidated and any other as changed, so visible
                // rows bind again with the new constraint.
                if (suggestions.isEmpty()) notifyDataSetInvalidated() else notifyDataSetChanged()
            }

            // This text replaces the typed token when a row is picked; anything that is not a
            // Suggestion gives an empty string.
            override fun convertResultToString(resultValue: Any?): CharSequence =
                (resultValue as? AutoCompleteTypeAdapter.Suggestion<*>)?.text ?: ""
        }
    }
}
