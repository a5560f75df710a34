package content

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * The content a screen shows inside its host view: the layout the host inflates for it, the view
 * that holds it, and the binding of that content once the host's view exists.
 */
interface ContentViewDelegate {

    fun getLayoutRes(): Int

    fun getContainerViewId(): Int

    fun getContentLayoutRes(): Int

    fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater)

    fun releaseContent()
}
