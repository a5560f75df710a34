package app.common.domain.interactor.listener.common.load

/**
 * Marks a listener that follows a data source's loading state.
 */
interface LoadStateListener
