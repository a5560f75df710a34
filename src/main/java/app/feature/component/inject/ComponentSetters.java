/*
 * Static helpers that write dependencies directly into fields of an AccountLifecycleDelegate, one
 * field per method, the type that FeatureComponent.inject accepts. Because the fields are assigned
 * from this class, they cannot be private in the delegate. Each method only overwrites its field,
 * with no null check and no required order between calls.
 */
package app.feature.component.inject;

import app.account.preferences2.UserPreferencesStore;
import app.cache2.ReactionRepositoryProvider;
import app.network.services.PeopleDependencies;
import app.reactions.contract.ReactionsContract;

public final class ComponentSetters {

    public static void setRouter(AccountLifecycleDelegate accountDependentComponent,
                                 UserPreferencesStore accountSettingsRepo) {
        // A later call replaces any earlier value, and passing null leaves the field empty.
        accountDependentComponent.accountSettingsRepo = accountSettingsRepo;
    }

    public static void setComponent(AccountLifecycleDelegate accountDependentComponent,
                                    PeopleDependencies apiContainer) {
        // The PeopleDependencies argument lands in the field named apiContainerManager.
        accountDependentComponent.apiContainerManager = apiContainer;
    }

    public static void setCache(AccountLifecycleDelegate accountDependentComponent,
                                ReactionRepositoryProvider dataRepositoryContainer) {
        accountDependentComponent.dataRepositoryContainer = dataRepositoryContainer;
    }

    public static void setRepository(AccountLifecycleDelegate accountDependentComponent,
                                     ReactionsContract systemSettingsRepo) {
        accountDependentComponent.systemSettingsRepo = systemSettingsRepo;
    }

}
