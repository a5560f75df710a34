/*
 * Dagger factory for LaunchpadTokenConverter: get() takes a ResponseMapper from
 * InstallationResponse to Installation from its provider and passes it to the
 * LaunchpadTokenConverter constructor.
 */
package app.launchpad.login.appflow;

import com.zalvalin.auth.data.login.appflow.api.response.InstallationResponse;
import com.zalvalin.launchpad.entity.account.login.appflow.Installation;

import app.network.mapper.ResponseMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InstallationRepositoryFactory implements Factory<LaunchpadTokenConverter> {
    private final Provider<ResponseMapper<InstallationResponse, Installation>> repository;

    public InstallationRepositoryFactory(Provider<ResponseMapper<InstallationResponse, Installation>> repository) {
        this.repository = repository;
    }

    public static InstallationRepositoryFactory create(Provider<ResponseMapper<InstallationResponse, Installation>> repository) {
        return new InstallationRepositoryFactory(repository);
    }

    /**
     * Builds directly from a mapper the caller already holds.
     */
    public static LaunchpadTokenConverter newInstance(ResponseMapper<InstallationResponse, Installation> repository) {
        return new LaunchpadTokenConverter(repository);
    }

    @Override
    public LaunchpadTokenConverter get() {
        // Queries the provider on every call and returns a new LaunchpadTokenConverter each time.
        return newInstance(repository.get());
    }
}
