package routing

/** A presenter that decides where the screen's taps lead. */
interface NavigationPresenter
