package app.ui.autocomplete.adapter

import android.view.View
import com.zalvalin.autocomplete.view.AutoCompleteAdapter
import com.zalvalin.autocomplete.view.AutoCompleteViewHolder
import filter.ModelFilter

/**
 * One data type of a MultiAutoComplete: its items, the filter that picks them for a typed token,
 * and the adapter that shows them as drop-down rows. It also reports the complete tokens of its
 * type that are added to or removed from the text.
 */
class AutoCompleteTypeAdapter<Model : Any> private constructor(
    private val viewAdapter: AutoCompleteAdapter<Model>,
    private val filter: ModelFilter<Model>,
) {

    @Volatile
    private var items: List<Model> = emptyList()
    private var tokensListener: TokensChangedListener<Model>? = null
    private var tokens: Map<String, Model> = emptyMap()

    fun setItems(items: List<Model>) {
        this.items = items.toList()
    }

    fun setOnTokensChangedListener(listener: TokensChangedListener<Model>?) {
        tokensListener = listener
    }

    /**
     * The items for a token typed with this type's prefix, matched on the text after the prefix
     * and ordered by the filter's comparator when it has one. Runs on the filtering thread.
     */
    internal fun suggestionsFor(constraint: CharSequence?): List<Suggestion<Model>> {
        if (constraint == null || !filter.startsWith(constraint)) return emptyList()
        val query = filter.stripLeading(constraint)
        val matches = filter.filterList(query, items)
        val sorted = filter.comparator?.let { comparator ->
            comparator.setText(query)
            matches.sortedWith(comparator)
        } ?: matches
        return sorted.map { Suggestion(this, it) }
    }

    /**
     * Finds the tokens of this type in the text (by the filter's pattern, from its first group on)
     * that name a known item, and reports the ones added and removed since the last call.
     */
    internal fun updateTokens(text: CharSequence) {
        val pattern = filter.pattern ?: return
        val itemsByText = items.associateBy { filter.toText(it).toString() }
        val found = LinkedHashMap<String, Model>()
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val start = if (matcher.groupCount() >= 1) matcher.start(1) else matcher.start()
            val token = text.subSequence(start, matcher.end()).toString()
            itemsByText[token]?.let { found[token] = it }
        }
        tokensListener?.let { listener ->
            tokens.filterKeys { it !in found }.forEach { (token, item) -> listener.onTokenRemoved(token, item) }
            found.filterKeys { it !in tokens }.forEach { (token, item) -> listener.onTokenAdded(token, item) }
        }
        tokens = found
    }

    /**
     * One drop-down row: an item with the adapter that shows it.
     */
    internal class Suggestion<Model : Any>(private val owner: AutoCompleteTypeAdapter<Model>, private val item: Model) {

        val typeAdapter: AutoCompleteTypeAdapter<*>
            get() = owner

        val id: Long
            get() = owner.viewAdapter.getItemId(item)

        /** The row layout; the item adapter gives it through getItemCount. */
        val layoutRes: Int
            get() = owner.viewAdapter.itemCount

        val text: CharSequence
            get() = owner.filter.toText(item)

        fun createViewHolder(itemView: View): AutoCompleteViewHolder =
            owner.viewAdapter.createViewHolder(itemView)

        fun bind(viewHolder: AutoCompleteViewHolder, constraint: CharSequence?) {
            owner.viewAdapter.bindViewHolder(viewHolder, item, constraint)
        }
    }

    companion object Factory {

        fun <Model : Any> create(viewAdapter: AutoCompleteAdapter<Model>, filter: ModelFilter<Model>): AutoCompleteTypeAdapter<Model> =
            AutoCompleteTypeAdapter(viewAdapter, filter)
    }
}
