package contract

/** The login error screen: a title and a description. */
interface LoginErrorView {
    fun setTitle(title: CharSequence)

    fun setDescription(description: CharSequence)
}
