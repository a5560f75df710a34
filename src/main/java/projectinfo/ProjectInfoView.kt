package projectinfo

import projectinfostate.InfoState
import projectupdateargs.ProjectUpdateArgs

/** The project info sheet as its presenter drives it. */
interface ProjectInfoView {
    fun renderInfo(info: InfoState)

    fun setProjectName(projectName: String?)

    fun showProjectUpdate(requestCode: Int, args: ProjectUpdateArgs)
}
