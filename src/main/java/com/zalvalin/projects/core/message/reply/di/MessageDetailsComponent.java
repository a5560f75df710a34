/*
 * Declares the one injection entry point that fills a MessageDetailsFragment's dependencies.
 */
package com.zalvalin.projects.core.message.reply.di;

import com.zalvalin.projects.core.message.detail.view.MessageDetailsFragment;

public interface MessageDetailsComponent {

    void inject(MessageDetailsFragment instance);

}
