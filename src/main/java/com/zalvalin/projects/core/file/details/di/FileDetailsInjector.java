/*
 * Member-injection entry point that fills a FileDetailsFragment's dependencies.
 */
package com.zalvalin.projects.core.file.details.di;

import com.zalvalin.projects.core.file.detail.view.FileDetailsFragment;

public interface FileDetailsInjector {
    void inject(FileDetailsFragment fileDetailsFragment);
}
