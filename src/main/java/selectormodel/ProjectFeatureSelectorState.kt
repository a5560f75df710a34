package selectormodel

/** What the feature selector shows once its project has loaded. */
data class ProjectFeatureSelectorState(val projectName: String)
