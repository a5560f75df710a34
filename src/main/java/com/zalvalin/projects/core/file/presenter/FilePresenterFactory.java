/*
 * Supplies a FileUploadAnalytics by constructing one directly around an EventLogger, with no
 * module involved. get() resolves the logger on each call, so every call produces a new analytics
 * object.
 */
package com.zalvalin.projects.core.file.presenter;

import com.zalvalin.projects.core.analytics.EventLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilePresenterFactory implements Factory<FileUploadAnalytics> {
    private final Provider<EventLogger> viewProvider;

    public FilePresenterFactory(Provider<EventLogger> provider) {
        this.viewProvider = provider;
    }

    public static FilePresenterFactory create(Provider<EventLogger> provider) {
        return new FilePresenterFactory(provider);
    }

    public static FileUploadAnalytics providePresenter(EventLogger eventLogger) {
        // No null check is needed here, because a constructor expression never yields null.
        return new FileUploadAnalytics(eventLogger);
    }

    @Override // javax.inject.Provider
    public FileUploadAnalytics get() {
        return providePresenter(this.viewProvider.get());
    }
}
