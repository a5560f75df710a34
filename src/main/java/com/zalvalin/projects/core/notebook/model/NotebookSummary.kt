package com.zalvalin.projects.core.notebook.model

import com.zalvalin.projects.core.callback.state.CollapsibleEntry

/**
 * The title row of a notebook's details screen: the title adapter lays it out as a custom entity.
 */
interface NotebookSummary : CollapsibleEntry
