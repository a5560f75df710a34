/*
 * Declares the one injection entry point that fills a MessageCreatorFragment's dependencies.
 */
package com.zalvalin.projects.core.compose.di;

import com.zalvalin.projects.core.message.creator.view.MessageCreatorFragment;

public interface MessageCreatorComponent {

    void inject(MessageCreatorFragment instance);

}
