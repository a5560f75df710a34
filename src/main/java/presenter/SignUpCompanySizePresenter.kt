package presenter

import android.content.res.Resources
import com.zalvalin.projects.core.R
import presenters.SignUpPickerPresenter
import signup.PickerView

/** The company sizes the sign-up's company size step offers. */
class SignUpCompanySizePresenter(resources: Resources) :
    SignUpPickerPresenter<PickerView>(resources, R.array.sign_up_company_sizes)
