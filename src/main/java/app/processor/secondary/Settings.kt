package app.processor.secondary

/**
 * Settings for how the data of a secondary processor is treated together with the primary data.
 */
data class ProcessingSettings(
		val waitForDataProcessed: Boolean = false,
		val resetWithPrimaryData: Boolean = true,
		val propagateOnProcessingError: Boolean = true) {

	companion object {
		/**
		 * One shared instance whose fields are all val, so no caller can change it.
		 */
		val default = ProcessingSettings()
	}
}
