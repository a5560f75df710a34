/*
 * Binds the picker's header model into the sign_up_picker_header layout, filling its title and
 * subtitle TextViews.
 */
package pickerbinder

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AbstractModelAdapter
import com.zalvalin.projects.core.R
import pickermodel.PickerItem

/** Draws a sign-up picker's header: title and subtitle. */
class ItemBinder : AbstractModelAdapter<PickerItem, RecyclerView.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.sign_up_picker_header

    /**
     * Every header reports the same id, -1.
     */
    override fun getItemId(model: PickerItem): Long = -1L

    override fun bindItem(holder: RecyclerView.ViewHolder, model: PickerItem, position: Int, isLastItem: Boolean) {
        holder.itemView.findViewById<TextView>(R.id.title).text = model.title
        holder.itemView.findViewById<TextView>(R.id.subtitle).text = model.subtitle
    }
}
