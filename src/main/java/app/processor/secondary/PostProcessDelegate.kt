/*
 * Runs a secondary processor's post-process callback against each primary model handed to
 * postProcess. When the secondary's settings ask to wait for data, it first reads the processor's
 * latest value, logging the start and the elapsed milliseconds if profiling is active. It then
 * reads the processor's current value and calls the callback only when that value is non-null and
 * a callback was set.
 */
package app.processor.secondary

import app.processor.reactive.BaseLoader
import app.processor.secondary.SecondaryProcessors.OnPostProcess
import timber.log.Timber

class PostProcessDelegate<Model, SecondaryModel> : OnPostProcess<Model, SecondaryModel> {

	/**
	 * The log tag uses CompoundProcessor's simple name, not this class's.
	 */
	private val tag = CompoundProcessor::class.java.simpleName

	private fun logBlockingGet(info: SecondaryProcessorInfo<Model, *, SecondaryModel>) {

		if (BaseLoader.isProfilingActive) logGetStart(info)

		val getStartMs = System.currentTimeMillis()

		//this will block while waiting for the requested secondary processor to complete
		info.processor.latest

		if (BaseLoader.isProfilingActive) logGetComplete(info, getStartMs)
	}

	private fun threadName(): String = Thread.currentThread().name

	private fun logGetStart(info: SecondaryProcessorInfo<Model, *, SecondaryModel>) {
		Timber.d("$tag: blocking get for secondary '${info.processorKey.processorId}' " +
				"(Thread '${threadName()}')")
	}

	private fun logGetComplete(info: SecondaryProcessorInfo<Model, *, SecondaryModel>, getStartMs: Long) {
		val totalMs = System.currentTimeMillis() - getStartMs
		Timber.d("$tag: complete get for secondary '${info.processorKey.processorId}' " +
				"(Thread '${threadName()}') in $totalMs ms")
	}

	override fun postProcess(
			primaryModel: Model,
			secondaryProcessorInfo: SecondaryProcessorInfo<Model, *, SecondaryModel>) {

		//block this until the secondary processor is finished
		if (secondaryProcessorInfo.settings.waitForDataProcessed) {
			logBlockingGet(secondaryProcessorInfo)
		}

		//if the other processor has something, do our post processing
		val secondaryModel = secondaryProcessorInfo.processor.current
		// A secondary with no model yet, or with no callback, leaves the primary model untouched.
		if (secondaryModel != null) {
			secondaryProcessorInfo.onPostProcess?.invoke(primaryModel, secondaryModel)
		}
	}

}
