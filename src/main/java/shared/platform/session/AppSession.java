package shared.platform.session;

import shared.platform.data.store.local.LocalStore;

/**
 * The app session of FeatureComponent.getAppSession, kept on the component's one LocalStore.
 */
public final class AppSession {

    private final LocalStore store;

    public AppSession(LocalStore store) {
        this.store = store;
    }
}
