package adapter

import model.AccountInfo

/** Shows one account. */
interface AccountChooserViewHolder {
    fun bind(account: AccountInfo)
}
