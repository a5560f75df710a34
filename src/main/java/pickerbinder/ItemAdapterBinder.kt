/*
 * Binds picker choices into the sign_up_picker_item layout: each row's CheckedTextView shows the
 * title and is checked from isSelected, and a row click passes its model to the constructor's
 * callback.
 */
package pickerbinder

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.R
import pickermodel.PickerItemUiModel

/** Draws a choice of a sign-up picker, checked when chosen; a tap goes to [onClick]. */
class ItemAdapterBinder(private val onClick: (PickerItemUiModel) -> Unit) :
    AbstractModelAdapter<PickerItemUiModel, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.sign_up_picker_item

    /**
     * The model's id is also the row's id.
     */
    override fun getItemId(model: PickerItemUiModel): Long = model.id

    override fun bindItem(holder: RecyclerView.ViewHolder, model: PickerItemUiModel, position: Int, isLastItem: Boolean) {
        val row = holder.itemView.findViewById<CheckedTextView>(R.id.title)
        row.text = model.title
        // Checked state comes only from the model, so a tap shows until the model changes and is
        // bound again.
        row.isChecked = model.isSelected
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder, position: Int, model: PickerItemUiModel) {
        onClick(model)
    }
}
