/*
 * Lists the sign-up steps in the order the user sees them, each with the fragment class that shows
 * it. SignUpPresenter walks these constants by ordinal, so the next step is always the one
 * declared after the current one.
 */
package screens

import com.zalvalin.auth.presentation.signup.view.BaseSignUpFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpCompanySizeFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpEmailAndPasswordFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpNameAndCompanyFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpRoleFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpSectorFragment
import com.zalvalin.auth.presentation.signup.view.steps.SignUpUsageFragment
import kotlin.reflect.KClass

/** The sign-up steps in the order they are shown, each with the fragment that shows it. */
enum class SignUpStepScreen(val fragmentClass: KClass<out BaseSignUpFragment>) {
    /**
     * First by ordinal, so the presenter starts here, Back from here keeps the step unchanged, and
     * progress reads 1/6.
     */
    NAME_AND_COMPANY(SignUpNameAndCompanyFragment::class),
    EMAIL_AND_PASSWORD(SignUpEmailAndPasswordFragment::class),
    COMPANY_SIZE(SignUpCompanySizeFragment::class),
    SECTOR(SignUpSectorFragment::class),
    ROLE(SignUpRoleFragment::class),
    /**
     * Last: leaving it with at least one usage picked has no next step, so the busy screen shows
     * instead.
     */
    USAGE(SignUpUsageFragment::class);

    fun fragmentClass(): KClass<out BaseSignUpFragment> = fragmentClass
}
