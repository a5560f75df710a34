package presenters

import android.content.res.Resources
import com.zalvalin.projects.core.R
import signup.PickerView

/** The roles the sign-up's role step offers. */
class RolePresenter(resources: Resources) : SignUpPickerPresenter<PickerView>(resources, R.array.sign_up_roles)
