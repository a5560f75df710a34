package presenter

import android.os.Bundle
import app.presenter.BasePresenter
import contract.LoginErrorView

/** Shows the title and description that the login error screen was created with. */
class LoginErrorPresenter : BasePresenter<LoginErrorView>() {

    override fun onInitComponents() {}

    /** Title and description always come from the screen's arguments. */
    override fun shouldRestoreState(): Boolean = false

    override fun onViewCreated(view: LoginErrorView) {
        super.onViewCreated(view)
        view.setTitle(argumentsSafely.getCharSequence(ARG_TITLE)!!)
        view.setDescription(argumentsSafely.getCharSequence(ARG_DESCRIPTION)!!)
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DESCRIPTION = "arg_description"

        fun createArguments(title: CharSequence, description: CharSequence): Bundle = Bundle().apply {
            putCharSequence(ARG_TITLE, title)
            putCharSequence(ARG_DESCRIPTION, description)
        }
    }
}
