package delegates

object ViewBindingDelegates {

    /** A view binding held from onCreateView until the fragment resets it in onDestroyView. */
    fun <T : Any> viewBinding(): AutoClearedValue<T> = AutoClearedValue()
}
