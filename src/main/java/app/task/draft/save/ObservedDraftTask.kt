package app.task.draft.save

import com.zalvalin.projects.business.entity.task.creator.DraftTask
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// Forwards every change of the observed draft task to the updater
internal class ObservedDraftTask(
        initialTask: DraftTask,
        private val updater: DraftTaskUpdater
) : ObservableProperty<DraftTask>(initialTask) {
    /**
     * ObservableProperty calls this after every assignment, even when newValue equals oldValue.
     */
    override fun afterChange(property: KProperty<*>, oldValue: DraftTask, newValue: DraftTask) {
        updater.onTaskChanged(oldValue, newValue)
    }
}
