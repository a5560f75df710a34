package durationpicker

import app.presenter.BasePresenter
import durationargs.DurationPickerConfig
import durationargs.DurationPickerResult

/**
 * Holds the duration being picked, in minutes; the positive button hands it on, unless it is zero.
 */
class DurationPickerPresenter : BasePresenter<DurationPickerView>() {

    private var selectedDuration = 0L
    private var config = DurationPickerConfig()

    override fun onInitComponents() {}

    /** Hands the presenter its dialog once the dialog's view is inflated. */
    fun attachView(view: DurationPickerView) = onViewCreated(view)

    fun getSelectedDuration(): Long = selectedDuration

    fun setSelectedDuration(minutes: Long) {
        selectedDuration = minutes
    }

    fun setConfig(config: DurationPickerConfig) {
        this.config = config
    }

    fun getOptions(): List<Long> = config.options

    fun onStaticButtonClick(minutes: Long) = setSelectedDuration(minutes)

    fun onPositiveButtonClick() {
        if (selectedDuration > 0) view?.restoreState(DurationPickerResult(selectedDuration))
    }
}
