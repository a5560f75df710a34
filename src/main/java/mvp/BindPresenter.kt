package mvp

import android.view.View
import navigation.TeamworkToolbarPresenter
import navigation.TeamworkToolbarView

/** Attaches a custom view to its presenter while the view is on a window. */
fun <V> bindPresenter(view: V, presenter: TeamworkToolbarPresenter) where V : View, V : TeamworkToolbarView {
    if (view.isAttachedToWindow) presenter.attach(view)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = presenter.attach(view)
        override fun onViewDetachedFromWindow(v: View) = presenter.detach()
    })
}
