package app.analytics.tracking

/**
 * Sealed, with EmptyState and PendoLoggedUserData as the cases switchVisitor handles.
 */
sealed class PendoUserState

/**
 * User data is empty
 */
object EmptyState : PendoUserState()
