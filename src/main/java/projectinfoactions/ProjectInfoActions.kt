package projectinfoactions

import projectinfo.ProjectInfoPresenter

/** The actions the project info content hands to its presenter. */
class ProjectInfoActions(val presenter: ProjectInfoPresenter)
