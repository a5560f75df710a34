package config

import com.zalvalin.ui.components.view.messages.ContainerIdProvider
import com.zalvalin.ui.components.view.messages.FragmentMessageDelegate

/** A screen's message delegate (toasts, snackbars, dialogs) with its default parts. */
typealias ScreenConfig = FragmentMessageDelegate<ContainerIdProvider>
