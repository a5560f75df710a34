package content

import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Content given as a layout resource: the host inflates [contentLayoutRes], whose view
 * [containerViewId] holds the content. Nothing more is bound or released.
 */
open class LayoutContentDelegate(
    private val containerViewId: Int,
    private val contentLayoutRes: Int
) : ContentViewDelegate {

    override fun getLayoutRes(): Int = contentLayoutRes

    override fun getContainerViewId(): Int = containerViewId

    override fun getContentLayoutRes(): Int = contentLayoutRes

    override fun bindContent(context: Context, container: View, layoutInflater: LayoutInflater) = Unit

    override fun releaseContent() = Unit
}
