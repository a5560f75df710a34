package app.ui.autocomplete.adapter

/**
 * Told when a complete token of one type (for example a mention) appears in or leaves the text.
 */
interface TokensChangedListener<Model> {

    fun onTokenAdded(text: CharSequence, model: Model)

    fun onTokenRemoved(text: CharSequence, model: Model)
}
