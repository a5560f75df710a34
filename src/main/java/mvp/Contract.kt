package mvp

import com.zalvalin.ui.components.view.messages.ContainerIdProvider

/** The callback a screen hands its message delegate: the screen itself, as the container of its messages. */
typealias Contract = ContainerIdProvider
