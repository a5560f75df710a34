/*
 * Builds the parts of the milestone details screen from a CoreComponent2: the details interactor,
 * the processor delegate, the draft comment controller, the comment presenter and the attachment
 * upload presenter. The interactor and the delegate come from lazy argument singletons. The
 * comment controller comes from the createCommentInteractor inherited from
 * CreateCommentInteractorHolder.
 */
package com.zalvalin.projects.core.milestone.details.di

import app.account.preferences.UserSessionLabels
import app.comment.draft.DraftCommentView
import app.milestone.detail.MilestoneDetail
import com.zalvalin.projects.core.comment.interactor.CreateCommentInteractorHolder
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.milestone.detail.model.MilestoneProcessorDelegate
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.comment.presenter.CommentPresenter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.listing.EntityLinkView
import app.ui.html.HtmlRenderer
import app.observable.Identifiable
import app.property.LazyArgumentSingleton
import app.property.LazyArgumentSingletons

class MilestoneDetailsFactory : CreateCommentInteractorHolder() {

	/**
	 * The block takes the component passed to get and returns its statusProvider as the
	 * MilestoneDetail.
	 */
	private val milestoneDetailsInteractor: LazyArgumentSingleton<CoreComponent2, MilestoneDetail>
		by LazyArgumentSingletons.create { component -> component.statusProvider }

	/**
	 * Works the same way, returning the component's preferences as the processor delegate.
	 */
	private val milestoneUiModelProcessorDelegate: LazyArgumentSingleton<CoreComponent2, MilestoneProcessorDelegate>
		by LazyArgumentSingletons.create { component -> component.preferences }

	/**
	 * Passes every argument straight to CommentPresenter in the order received and exposes the
	 * result only as a CommentView.
	 */
	fun createPresenter(
			interactor: MilestoneDetail,
			createCommentInteractor: DraftCommentView,
			activeAccountSettingsInteractor: UserSessionLabels,
			processorDelegate: MilestoneProcessorDelegate,
			entityActionsPresenter: EntityLinkView,
			scrollToItemHelper: ItemScrollPresenter<Identifiable>,
			currentUserHandleProvider: HtmlRenderer.TextSource
	): CommentView = CommentPresenter(interactor, createCommentInteractor, activeAccountSettingsInteractor, processorDelegate, entityActionsPresenter, scrollToItemHelper, currentUserHandleProvider)

	fun createCommentController(component: CoreComponent2): DraftCommentView {
		// The cast throws ClassCastException if the inherited interactor returns anything that is
		// not a DraftCommentView.
		return createCommentInteractor.get(component) as DraftCommentView
	}

	fun getInteractor(component: CoreComponent2): MilestoneDetail {
		return milestoneDetailsInteractor.get(component)
	}

	fun getProcessorDelegate(component: CoreComponent2): MilestoneProcessorDelegate {
		return milestoneUiModelProcessorDelegate.get(component)
	}

	/**
	 * Wraps the draft comment controller in an AttachmentUploadPresenter, which is returned as an
	 * AttachmentView.
	 */
	fun createCommentsContainer(createCommentInteractor: DraftCommentView): AttachmentView {
		return AttachmentUploadPresenter(createCommentInteractor)
	}

}
