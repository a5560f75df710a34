/*
 * Screen contract for the message composer. The presenter calls it to fill the subject and body,
 * to open the project, people, tag and attachment pickers under request codes it chooses, and to
 * show the current picks. It also hosts uploads and returns results.
 */
package messageupdate

import attachments.UploadAttachmentHost
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.comparator.name.TagItemUiModel
import com.zalvalin.projects.core.compose.ResultView
import com.zalvalin.projects.core.resultkey.ResultKey

/**
 * The message composer's screen, as its presenter drives it.
 */
interface UpdateMessageView : ResultView<ResultKey>, UploadAttachmentHost {
    fun showCancelConfirmation()
    fun showSelectedProjectName(name: CharSequence)
    fun showNotifiedPeople(notifiedPeopleUiModel: PeopleBadgeModel)
    /**
     * The request code comes back through the presenter's onActivityResult; the id list holds the
     * current picks.
     */
    fun showPeopleToNotifyPicker(requestCode: Int, projectId: Long, selectedPeopleToNotifyIds: List<Long?>)
    fun showPrivacyPeoplePicker(requestCode: Int, projectId: Long, selectedPeopleInPrivacyIds: List<Long?>)
    fun isBodyFocused(): Boolean
    fun setSubject(subject: CharSequence?)
    fun setBody(body: String?)
    fun scrollToTags()
    fun pickAttachment(requestCode: Int)
    fun showProjectPicker(requestCode: Int, currentSelectedId: Long)
    fun showTags(tags: List<TagItemUiModel>, isVisible: Boolean)
    fun showTagPicker(requestCode: Int, selectedTagIds: List<Long?>)
}
