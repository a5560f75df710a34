/*
 * Dagger factory that builds a NotificationUiMapper from three providers. create wraps the
 * providers, and each get call draws one value from every provider and hands them to newPresenter.
 * newPresenter constructs a new mapper on every call, so no instance is cached here.
 */
package com.zalvalin.projects.core.contract.sort;

import com.zalvalin.projects.core.people.converter.PersonInfoConverter;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.emoji.font.EmojiSource;
import app.locale.ExtendedContract;

public final class PresenterProvider implements Factory<NotificationUiMapper> {

    private final Provider<EmojiSource> sessionProvider;

    private final Provider<PersonInfoConverter> settingsProvider;

    private final Provider<ExtendedContract> repositoryProvider;

    public PresenterProvider(
            final Provider<EmojiSource> session,
            final Provider<PersonInfoConverter> settings,
            final Provider<ExtendedContract> repository) {
        sessionProvider = session;
        settingsProvider = settings;
        repositoryProvider = repository;
    }

    public static PresenterProvider create(
            final Provider<EmojiSource> session,
            final Provider<PersonInfoConverter> settings,
            final Provider<ExtendedContract> repository) {
        return new PresenterProvider(session, settings, repository);
    }

    public static NotificationUiMapper newPresenter(
            final EmojiSource session,
            final PersonInfoConverter settings,
            final ExtendedContract repository) {
        // Argument order must match the NotificationUiMapper constructor: EmojiSource, then
        // PersonInfoConverter, then ExtendedContract; the session, settings and repository names
        // do not describe these types.
        return new NotificationUiMapper(session, settings, repository);
    }

    @Override
    public final NotificationUiMapper get() {
        return newPresenter(sessionProvider.get(), settingsProvider.get(), repositoryProvider.get());
    }
}
