package presenter

/** A presenter that feeds a screen's view. */
interface ViewPresenter
