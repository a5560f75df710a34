package com.zalvalin.projects.core.notification.list

import android.content.res.Resources
import android.os.Bundle
import app.locale.ExtendedContract
import app.notification.NotificationPresenter
import app.ui.list.KeyExtractor
import com.zalvalin.projects.business.entity.notification.NotificationPage
import com.zalvalin.projects.business.entity.notification.ProductNotification
import com.zalvalin.projects.core.notification.routing.NotificationRouter
import com.zalvalin.projects.core.dates.DateLabelFormatter
import com.zalvalin.projects.core.loading2.LoadingPlaceholder
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.contract.ProjectContract
import com.zalvalin.projects.core.contract.sort.ItemComparators
import com.zalvalin.projects.core.contract.sort.NotificationUiConverter
import com.zalvalin.projects.core.contract.sort.ProductNotificationUiModel
import java.util.Date

/**
 * Presents the paginated notification list; known object types are handled on the view and all
 * others go to the router.
 */
class NotificationListPresenter(
		private val processor: NotificationUiConverter,
		private val interactor: NotificationPresenter,
		private val systemSettingsProvider: ExtendedContract,
		private val itemClickDelegate: NotificationRouter)
	: PaginatedPresenter<ProjectContract>()
{

	/**
	 * Builds the router from the same interactor that loads and selects notifications.
	 */
	constructor(
			processor: NotificationUiConverter,
			interactor: NotificationPresenter,
			systemSettingsProvider: ExtendedContract)
		: this(processor, interactor, systemSettingsProvider, NotificationRouter(interactor))

	//region Presenter
	override fun onViewDestroyed()
	{
		super.onViewDestroyed()
		// Drops the binding set in onViewCreated before the items are cleared, so the processor keeps
		// nothing tied to the detached view.
		processor.addLoadListener(null)
		processor.reset()
	}

	override fun resetData()
	{
		processor.reset()
	}

	override fun onInitComponents()
	{
		registerPaginatedInteractor(interactor, ProductNotificationListener())
	}

	override fun shouldRefreshOnResume(): Boolean
	{
		return true
	}

	override fun onCreate(bundle: Bundle?)
	{
		super.onCreate(bundle)

		processor.sort(ItemComparators.INSTANCE.comparator)
	}
	//endregion

	/**
	 * The first page loads once the view is attached, as the other list presenters start theirs.
	 */
	override fun onViewCreated(view: ProjectContract)
	{
		super.onViewCreated(view)
		processor.addLoadListener(EmptyState())
		setEnabled(false)
	}

	// The list never shows the load-more indicator.
	override fun shouldShowMoreIndicator() = false

	fun handleUiModelClick(uiModel: ProductNotificationUiModel)
	{
		// The non-null assertions throw if a "fileVersion" item has no fileId or a "taskList" item
		// has no projectId.
		when (uiModel.itemType)
		{
			"fileVersion"  ->
			{
				requireView().onFileMoved(uiModel.parentId!!, uiModel.itemId)
			}
			"taskList"     ->
			{
				requireView().showTasks(uiModel.itemId, uiModel.projectId!!, false)
			}
			"event"        ->
			{
				requireView().onEventDeleted(uiModel.itemId)
			}
			"statusUpdate" ->
			{
				requireView().dismiss()
			}
			else           -> itemClickDelegate.dispatch(requireView(), uiModel)
		}

		// Runs after every branch, the router included, so the notification is marked read whatever
		// its type, unless a branch above throws.
		interactor.markNotificationRead(uiModel.id)
	}

	/**
	 * Extracts the date used for the section headers of the list.
	 */
	private object HeaderDateExtractor : (Any) -> Date?
	{
		override fun invoke(it: Any): Date?
		{
			// Only these two types may appear in the list; placeholders get no header date and
			// anything else throws.
			return when (it)
			{
				is ProductNotificationUiModel -> it.date
				is LoadingPlaceholder         -> null
				else                          -> throw IllegalArgumentException("Trying to generate a header for an unsupported type ${it.javaClass.simpleName}")
			}
		}
	}

	fun createAdapter(resources: Resources): KeyExtractor<Any>
	{
		return DateLabelFormatter(systemSettingsProvider.locale, resources, HeaderDateExtractor)
	}

	private inner class EmptyState : ListBinding<ProductNotificationUiModel>()
	private inner class ProductNotificationListener : ProcessedPageBinding<NotificationPage, ProductNotification>(processor, true), NotificationPresenter.NotificationListener
	{
		override fun showNotification(notification: ProductNotification)
		{
			sendItem(notification, false)
		}
	}
}
