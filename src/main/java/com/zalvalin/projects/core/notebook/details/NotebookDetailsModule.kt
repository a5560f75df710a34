package com.zalvalin.projects.core.notebook.details

/**
 * The module of the notebook details screen's injector: the fragment creates one and hands it to
 * CoreComponent2.createNotebookDetailsInjector, as the milestone screen does with
 * MilestoneDetailsFactory.
 */
class NotebookDetailsModule
