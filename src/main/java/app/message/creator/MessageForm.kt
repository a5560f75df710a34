/*
 * Gives the fields of a message form through a PageSource: text, category, privacy, people and
 * attachment names, each of them nullable.
 */
package app.message.creator

import app.core.paging.PageSource

interface MessageForm : PageSource {
    val body: String?

    val categoryId: Long?

    val contentType: String?

    val notifyCurrentUser: Boolean?

    val peopleInPrivacyIds: List<Long>?

    val peopleToNotifyIds: List<Long>?

    val title: String?

    val isPrivate: Boolean?

    val attachmentNames: List<String>?
}
