package routerpresenter

import android.net.Uri
import app.presenter.BasePresenter
import routerview.DeepLinkPreRouterView

/**
 * Decides which app a link opens in.
 */
abstract class DeepLinkPreRouterPresenter : BasePresenter<DeepLinkPreRouterView>() {
    abstract fun route(uri: Uri?)
}
