package dividers

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.R

/**
 * Shows the line between two groups of the home customisation sheet.
 */
class CustomisationDividerDelegate : AbstractModelAdapter<CustomisationDivider, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.global_home_customisation_divider

    override fun getItemId(model: CustomisationDivider): Long = model.id
}
