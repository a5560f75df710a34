package app.logout.cleanup;

import android.app.NotificationManager;
import android.content.SharedPreferences;

import com.zalvalin.projects.uploader.business.FileUploader;

/**
 * A new AccountDataCleaner is built per get(), and all five providers are resolved each time in
 * argument order.
 */
public final class NotificationProvider implements h.b.c<AccountDataCleaner> {
    private final i.a.a<NotificationManager> managerProvider;
    private final i.a.a<FileUploader> uploaderProvider;
    /**
     * Three SharedPreferences providers share one type, so swapping their positions still
     * compiles. Position, not name, decides which store AccountDataCleaner receives.
     */
    private final i.a.a<SharedPreferences> preferencesProvider;
    private final i.a.a<SharedPreferences> draftsProvider;
    private final i.a.a<SharedPreferences> historyProvider;

    public NotificationProvider(i.a.a<NotificationManager> managerProvider,
                                i.a.a<FileUploader> uploaderProvider,
                                i.a.a<SharedPreferences> preferencesProvider,
                                i.a.a<SharedPreferences> draftsProvider,
                                i.a.a<SharedPreferences> historyProvider) {
        this.managerProvider = managerProvider;
        this.uploaderProvider = uploaderProvider;
        this.preferencesProvider = preferencesProvider;
        this.draftsProvider = draftsProvider;
        this.historyProvider = historyProvider;
    }

    public static NotificationProvider create(i.a.a<NotificationManager> managerProvider,
                                              i.a.a<FileUploader> uploaderProvider,
                                              i.a.a<SharedPreferences> preferencesProvider,
                                              i.a.a<SharedPreferences> draftsProvider,
                                              i.a.a<SharedPreferences> historyProvider) {
        return new NotificationProvider(managerProvider, uploaderProvider, preferencesProvider, draftsProvider, historyProvider);
    }

    /**
     * The arguments keep the order manager, uploader, then the three SharedPreferences, and that
     * order is passed on unchanged to AccountDataCleaner.
     */
    public static AccountDataCleaner provideAccountDataCleaner(
            NotificationManager managerProvider,
            FileUploader uploaderProvider,
            SharedPreferences preferencesProvider,
            SharedPreferences draftsProvider,
            SharedPreferences historyProvider) {
        return new AccountDataCleaner(managerProvider, uploaderProvider, preferencesProvider, draftsProvider, historyProvider);
    }

    @Override // i.a.a
    public AccountDataCleaner get() {
        return provideAccountDataCleaner(
                managerProvider.get(), uploaderProvider.get(), preferencesProvider.get(), draftsProvider.get(), historyProvider.get());
    }
}
