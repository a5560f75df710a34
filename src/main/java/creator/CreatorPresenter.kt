package creator

/**
 * What a creator sheet's send button asks of its presenter.
 */
interface CreatorPresenter {

    fun onSendClicked()
}
