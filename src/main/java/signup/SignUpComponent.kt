/*
 * Builds each picker step's presenter from the screen's resources and sets it on the fragment. Of
 * the four, only the usage step's presenter also gets signUpView. The company size, role and
 * sector presenters are made from resources alone.
 */
package signup

import android.content.res.Resources
import com.zalvalin.auth.presentation.signup.view.steps.SignUpCompanySizeFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpRoleFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpSectorFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpUsageFragment
import presenter.SignUpCompanySizePresenter
import presenters.RolePresenter
import presenters.SectorPresenter
import presenters.UsagePresenter

/** Gives each picker step of a sign-up its presenter; the picks go to [signUpView]. */
class SignUpComponent(private val resources: Resources, private val signUpView: SignUpView) {

    fun inject(fragment: SignUpCompanySizeFragment) {
        fragment.presenter = SignUpCompanySizePresenter(resources)
    }

    fun inject(fragment: SignUpUsageFragment) {
        fragment.presenter = UsagePresenter(resources, signUpView)
    }

    /**
     * Like inject, each call makes a new presenter and replaces any the fragment already had.
     */
    fun registerRoleListener(fragment: SignUpRoleFragment) {
        fragment.presenter = RolePresenter(resources)
    }

    fun registerSectorListener(fragment: SignUpSectorFragment) {
        fragment.presenter = SectorPresenter(resources)
    }
}
