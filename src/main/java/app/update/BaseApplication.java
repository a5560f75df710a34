/*
 * Application base that fixes the startup order: StrictMode in debug builds first, then storage,
 * then image loader, crash reporting, services and network, and a version check last. Subclasses
 * supply each init step, plus the memory cache clearing that runs on low memory or a complete
 * trim.
 */
package app.update;

import android.app.Application;
import android.os.StrictMode;
import timber.log.Timber;

public abstract class BaseApplication extends Application {

    /**
     * The thread policy detects all violations except disk reads, and both policies only log what
     * they detect.
     */
    protected void setupStrictMode() {
        // Set StrictMode policy
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .permitDiskReads()
                .penaltyLog()
                .build());

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectFileUriExposure()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects()
                .penaltyLog()
                .build());
    }

    protected abstract void initStorage();

    protected abstract void initNetwork();

    protected abstract void initServices();

    protected abstract void initImageLoader();

    protected abstract void initCrashReporting();

    protected abstract AppVersionChecker getVersionChecker();

    protected void initDependencies() {

        initImageLoader();

        initCrashReporting();

        initServices();

        initNetwork();
    }

    public abstract boolean isDebugBuild();

    protected void setupStrictModeIfDebug() {
        if (isDebugBuild()) {
            setupStrictMode();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setupStrictModeIfDebug();

        // Storage is set up before the other dependencies, and the version check runs only after
        // every init step.
        initStorage();

        initDependencies();

        AppVersionChecker appVersionChecker = getVersionChecker();
        appVersionChecker.checkVersion();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        clearMemoryCaches();

        Timber.e("onLowMemory(): clearing memory caches");
    }

    protected abstract void clearMemoryCaches();

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only TRIM_MEMORY_COMPLETE and higher levels clear caches; lighter trim levels leave them
        // in place.
        if (level >= TRIM_MEMORY_COMPLETE) {
            Timber.w("onTrimMemory() >= TRIM_MEMORY_COMPLETE: clearing memory caches");
            clearMemoryCaches();
        }
    }
}
