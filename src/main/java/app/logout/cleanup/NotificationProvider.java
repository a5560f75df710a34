/*
 * Dagger factory for AccountDataCleaner, built from a NotificationManager, a FileUploader and
 * three SharedPreferences. get() resolves all five providers on each call and passes them to
 * provideAccountDataCleaner. That method constructs a new cleaner every time, so nothing here is
 * cached or shared between calls.
 */
package app.logout.cleanup;

import dagger.internal.Factory;
import javax.inject.Provider;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.zalvalin.projects.uploader.business.FileUploader;

public final class NotificationProvider implements Factory<AccountDataCleaner> {
    private final Provider<NotificationManager> managerProvider;
    private final Provider<FileUploader> uploaderProvider;
    /**
     * This and the next two fields share the type Provider<SharedPreferences>. Only their position
     * tells them apart, since no qualifier appears in this class.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<SharedPreferences> draftsProvider;
    private final Provider<SharedPreferences> historyProvider;

    /**
     * Stores the providers without resolving them. The last three parameters share a type, so
     * swapping them compiles and silently hands the wrong preferences to the cleaner.
     */
    public NotificationProvider(Provider<NotificationManager> managerProvider,
                                Provider<FileUploader> uploaderProvider,
                                Provider<SharedPreferences> preferencesProvider,
                                Provider<SharedPreferences> draftsProvider,
                                Provider<SharedPreferences> historyProvider) {
        this.managerProvider = managerProvider;
        this.uploaderProvider = uploaderProvider;
        this.preferencesProvider = preferencesProvider;
        this.draftsProvider = draftsProvider;
        this.historyProvider = historyProvider;
    }

    public static NotificationProvider create(Provider<NotificationManager> managerProvider,
                                              Provider<FileUploader> uploaderProvider,
                                              Provider<SharedPreferences> preferencesProvider,
                                              Provider<SharedPreferences> draftsProvider,
                                              Provider<SharedPreferences> historyProvider) {
        return new NotificationProvider(managerProvider, uploaderProvider, preferencesProvider, draftsProvider, historyProvider);
    }

    /**
     * Static, so callers holding resolved values can build a cleaner directly. The three
     * SharedPreferences reach the AccountDataCleaner constructor in exactly the order received.
     */
    public static AccountDataCleaner provideAccountDataCleaner(
            NotificationManager managerProvider,
            FileUploader uploaderProvider,
            SharedPreferences preferencesProvider,
            SharedPreferences draftsProvider,
            SharedPreferences historyProvider) {
        return new AccountDataCleaner(managerProvider, uploaderProvider, preferencesProvider, draftsProvider, historyProvider);
    }

    @Override // javax.inject.Provider
    public AccountDataCleaner get() {
        // Providers are resolved left to right; an exception from any one means no cleaner is
        // built and the later providers are not called.
        return provideAccountDataCleaner(
                managerProvider.get(), uploaderProvider.get(), preferencesProvider.get(), draftsProvider.get(), historyProvider.get());
    }
}
