package app.account.interactor

import app.data.loader.ListController
import app.loader.callback.DataCallback
import com.zalvalin.launchpad.entity.account.KeyedTeamworkAccount

/**
 * Loads the accounts stored on the device for the account lists and the launcher.
 */
interface AccountPresenter : ListController<List<KeyedTeamworkAccount>, DataCallback<List<KeyedTeamworkAccount>>> {

    /**
     * The installation and user id of each account of the last load.
     */
    val accountState: TeamworkAccountPairs?

    /**
     * True leaves the active account out of the list.
     */
    fun setListEnabled(loading: Boolean)
}
