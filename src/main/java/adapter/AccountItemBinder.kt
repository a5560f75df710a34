package adapter

import com.zalvalin.projects.core.avatarlist.adapter.MemberAdapter
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import model.AccountInfo

/** The drawer's account rows, handing the tapped row's position and account to [onClick]. */
fun AccountItemBinder(onClick: (Int, AccountInfo) -> Unit) =
    MemberAdapter(SwipeableItemAdapter.OnItemEventListener { position, item -> onClick(position, item) })
