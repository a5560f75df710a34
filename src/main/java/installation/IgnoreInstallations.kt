package installation

/** The installations and users already signed in, which the login for another account leaves out. */
typealias IgnoreInstallations = app.account.interactor.TeamworkAccountPairs
