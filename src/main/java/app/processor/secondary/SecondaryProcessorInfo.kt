/*
 * Bundles a secondary processor with its key, its settings and an optional callback that combines
 * a primary model with the secondary's model; instances come only from Builder. Equality and
 * hashing rest on the key alone, so two infos with equal keys count as the same even when their
 * processors differ. delegateListener is assigned when the info is bound, and reading it before
 * then throws.
 */
package app.processor.secondary

import entity.repository.Repository

/**
 * Maintains information about a secondary processor including options how to treat the sub-data.
 */
class SecondaryProcessorInfo<PrimaryModel, Entity, Model> private constructor(
		val processorKey: ProcessorKey<Entity>,
		val processor: Repository<Entity, Model>,
		val settings: ProcessingSettings,
		val onPostProcess: ((PrimaryModel, Model) -> Unit)?) {

	@Volatile
	lateinit var delegateListener: ScopedProcessor<Model>

	override fun equals(other: Any?): Boolean {
		return when {
			this === other -> true
			other !is SecondaryProcessorInfo<*, *, *> -> false
			processorKey != other.processorKey -> false
			else -> true
		}
	}

	override fun hashCode() = processorKey.hashCode()

	class Builder<PrimaryModel, Entity, Model>(
			private val processor: Repository<Entity, Model>) {

		// Must be set through withProcessorKey before build; otherwise build throws on reading the
		// uninitialised key.
		private lateinit var processorKey: ProcessorKey<in Entity>

		private var onPostProcess: ((PrimaryModel, Model) -> Unit)? = null

		private var settings = ProcessingSettings.default

		fun build() = SecondaryProcessorInfo(
				processorKey,
				processor,
				settings,
				onPostProcess)

		fun withPostProcess(
				onPostProcess: (PrimaryModel, Model) -> Unit): Builder<PrimaryModel, Entity, Model> {
			this.onPostProcess = onPostProcess
			return this
		}

		fun withProcessorKey(
				processorKey: ProcessorKey<in Entity>): Builder<PrimaryModel, Entity, Model> {
			this.processorKey = processorKey
			return this
		}

		// Replaces all three settings at once, so any flag not passed reverts to its default
		// rather than keeping an earlier value.
		fun withSettings(
				waitForDataProcessed: Boolean = false,
				resetWithPrimaryData: Boolean = true,
				propagateOnProcessingError: Boolean = true): Builder<PrimaryModel, Entity, Model> {
			settings = ProcessingSettings(
					waitForDataProcessed = waitForDataProcessed,
					resetWithPrimaryData = resetWithPrimaryData,
					propagateOnProcessingError = propagateOnProcessingError)
			return this
		}
	}

}
