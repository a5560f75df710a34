/*
 * Wires a secondary processor to a primary one. bind first creates a ScopedProcessor from the
 * secondary's key id and settings, stores it on the info and adds it as the secondary's load
 * listener. It then adds an item listener to the primary, so each item the primary emits is
 * passed, together with the info, to the post-process delegate.
 */
package app.processor.secondary

import entity.repository.Repository

object SecondaryProcessors {

	interface OnPostProcess<Model, SecondaryModel> {
		fun postProcess(
				primaryModel: Model,
				secondaryProcessorInfo: SecondaryProcessorInfo<Model, *, SecondaryModel>)
	}

	/**
	 * Each call creates a new listener, so binding the same info twice adds a second listener and
	 * overwrites delegateListener with the newer one.
	 */
	private fun <Model, SecondaryEntity, SecondaryModel> attachSecondary(
			info: SecondaryProcessorInfo<Model, SecondaryEntity, SecondaryModel>) {

		val listener = ScopedProcessor<SecondaryModel>(
				info.processorKey.processorId,
				info.settings
		)

		info.delegateListener = listener

		//register it as a load listener of the secondary processor
		info.processor.addLoadListener(listener)
	}

	private fun <Entity, Model, SecondaryEntity, SecondaryModel> registerPrimary(
			primaryProcessor: Repository<in Entity, Model>,
			info: SecondaryProcessorInfo<Model, SecondaryEntity, SecondaryModel>,
			delegate: OnPostProcess<Model, SecondaryModel>) {

		//register a listener to the main processor
		primaryProcessor.addItemListener(object : Repository.ItemListener<Model> {
			override fun onItem(item: Model) = delegate.postProcess(item, info)
		})
	}

	fun <Entity, Model, SecondaryEntity, SecondaryModel> bind(
			primaryProcessor: Repository<in Entity, Model>,
			primaryPostProcessDelegate: OnPostProcess<Model, SecondaryModel>,
			secondaryProcessorInfo: SecondaryProcessorInfo<Model, SecondaryEntity, SecondaryModel>) {
		attachSecondary(secondaryProcessorInfo)
		registerPrimary(primaryProcessor, secondaryProcessorInfo, primaryPostProcessDelegate)
	}

}
