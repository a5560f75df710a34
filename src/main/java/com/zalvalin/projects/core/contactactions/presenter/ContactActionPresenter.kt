/*
 * Turns contact field taps into actions on an attached AvatarView. addField copies the value to
 * the clipboard and shows a toast. removeField sends phones, emails and addresses to the view as
 * tel, mail or map URIs. The view is held between attachView and detachView, and every view call
 * is null-checked, so after detachView those calls do nothing.
 */
package com.zalvalin.projects.core.contactactions.presenter

import android.widget.Toast
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.ActivityIntents
import com.zalvalin.projects.core.contacts.model.AddressContactItem
import com.zalvalin.projects.core.contacts.model.ContactField
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.ui.components.view.context.ClipboardCopier

class ContactActionPresenter(private val clipboardDelegate: ClipboardCopier) : FieldListener {

    private var view: AvatarView? = null

    fun attachView(view: AvatarView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * Yields null and calls nothing while no view is attached.
     */
    fun copyEmail(to: String) = view?.setAvatar(ActivityIntents.createMailUri(to))

    fun copyAddress(address: String) = view?.setAvatar(ActivityIntents.createMapUri(address))

    fun copyPhone(number: String) = view?.setAvatar(ActivityIntents.createTelUri(number))

    override fun addField(item: ContactItem) {
        val field = item.value
        if (field != null) {
            clipboardDelegate.setTextAt(item.titleId, field)
        }
        // Runs even when the value is null and nothing was copied.
        showCopiedToast(item.titleId)
    }

    /**
     * Address items go through their joined address text, and other items are dispatched on
     * detailType.
     */
    override fun removeField(item: ContactItem) = when (item) {
        is AddressContactItem -> copyPrimaryEmail(item)
        else -> openField(item.value, item.detailType)
    }

    private fun copyPrimaryEmail(item: AddressContactItem) {
        // If joinedText(true) yields null, nothing is opened.
        item.addressInfoUiModel.joinedText(true)?.let { copyAddress(it) }
    }

    /**
     * Example: a MobilePhone field "12345" becomes copyPhone("12345"), which sets the view's
     * avatar to that tel URI. Null or blank fields are ignored, and so are types outside the phone
     * and email groups.
     */
    private fun openField(field: CharSequence?, type: ContactField) {
        if (field.isNullOrBlank()) return
        val value = field.toString()
        when (type) {
            ContactField.HomePhone, ContactField.MobilePhone, ContactField.OfficePhone -> copyPhone(value)
            ContactField.PrimaryEmail, ContactField.AltEmail1, ContactField.AltEmail2, ContactField.AltEmail3 -> copyEmail(value)
            else -> Unit
        }
    }

    private fun showCopiedToast(titleId: Int): Toast? {
        // Returns null and shows nothing when detached.
        val view = view ?: return null
        val copied = view.getResources().getString(StringIds.copiedToClipboard,
                view.getResources().getString(titleId))
        return view.makeToastText(copied, true)
    }
}
