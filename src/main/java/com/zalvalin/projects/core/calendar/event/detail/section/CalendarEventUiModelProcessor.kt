/*
 * Reactive processor that maps events through CalendarEventUiMapper and finishes each model in
 * transform. There it applies the stored project name to the privacy row and renders the raw
 * description into renderedBody. The project name stays in place across events until reset clears
 * it.
 */
package com.zalvalin.projects.core.calendar.event.detail.section

import app.processor.reactive.ReactiveProcessor
import app.ui.feedback.ThemeHolder
import app.ui.html.HtmlAdapter
import com.zalvalin.projects.business.entity.calendar.CalendarEvent
import com.zalvalin.projects.business.entity.project.Project

class CalendarEventUiModelProcessor(
        private val converter: CalendarEventUiMapper,
        private val descriptionMarkdownRenderer: HtmlAdapter<DescriptionDetail>
) : ReactiveProcessor<CalendarEvent, CalendarEventUiModel>(converter) {

    /**
     * Volatile so that a setProject call from another thread is seen by transform; while it is
     * null, the project privacy text stays empty.
     */
    @Volatile
    private var projectName: String? = null

    private fun applyToUiModel(uiModel: CalendarEventUiModel) = uiModel.apply {
        setPrivacyName(projectName)
        uiModel.descriptionUiModel.run {
            renderedBody = descriptionMarkdownRenderer.toText(this, rawDescription)
        }
    }

    override fun reset() {
        super.reset()
        projectName = null
    }

    override fun isReady(): Boolean = throw AbstractMethodError()

    override fun transform(model: CalendarEventUiModel) = applyToUiModel(model)

    fun setTheme(themeWrapper: ThemeHolder) = converter.setTheme(themeWrapper)

    fun setProject(project: Project) {
        projectName = project.name
    }

}
