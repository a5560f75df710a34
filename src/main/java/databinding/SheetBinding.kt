package databinding

import android.view.ViewGroup

/**
 * The view group that holds a sheet's content.
 */
class SheetBinding private constructor(val root: ViewGroup) {
    companion object {
        fun bind(root: ViewGroup) = SheetBinding(root)
    }
}
