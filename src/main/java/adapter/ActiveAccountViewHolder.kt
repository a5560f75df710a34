package adapter

import android.view.View
import com.zalvalin.projects.core.avatarlist.adapter.MemberViewHolder
import model.AccountInfo

/** The active account, drawn as the drawer's account rows are; a tap on it asks to log it out. */
class ActiveAccountViewHolder(view: View, onLogoutClick: () -> Unit) : AccountChooserViewHolder {

    private val row = MemberViewHolder(view)

    init {
        view.setOnClickListener { onLogoutClick() }
    }

    override fun bind(account: AccountInfo) = row.bind(account)
}
