package basefragment

/** A screen that hands its base the view that its presenters talk to. */
interface ProjectsView {
    fun provideView(): ProjectsView
}
