package presenters

import android.content.res.Resources
import com.zalvalin.projects.core.R
import signup.PickerView

/** The sectors the sign-up's sector step offers. */
class SectorPresenter(resources: Resources) : SignUpPickerPresenter<PickerView>(resources, R.array.sign_up_sectors)
