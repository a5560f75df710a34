/*
 * Dagger factory for LaunchpadLoginRepository. get() asks four providers for a
 * DataRequestProcessor, a ProductKeySource, a TokenApiClient and a ResponseMapper that turns a
 * LaunchpadResponse into a LaunchpadToken, then passes them in that order to the repository
 * constructor. create and the constructor only store the providers, and newInstance builds from
 * values the caller already holds.
 */
package app.auth.launchpad;

import com.zalvalin.auth.data.login.appflow.api.response.LaunchpadResponse;
import com.zalvalin.data.repository.request.DataRequestProcessor;
import com.zalvalin.launchpad.entity.account.login.appflow.LaunchpadToken;

import app.launchpad.login.appflow.TokenApiClient;
import app.account.auth.flow.product.ProductKeySource;
import app.network.mapper.ResponseMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LaunchpadSessionFactory implements Factory<LaunchpadLoginRepository> {
    private final Provider<DataRequestProcessor> processor;
    /**
     * Supplies the ProductKeySource, the second constructor argument.
     */
    private final Provider<ProductKeySource> accountStore;
    private final Provider<TokenApiClient> appFlowApi;
    /**
     * Supplies the mapper from LaunchpadResponse to LaunchpadToken, passed last.
     */
    private final Provider<ResponseMapper<LaunchpadResponse, LaunchpadToken>> responseRepository;

    public LaunchpadSessionFactory(Provider<DataRequestProcessor> processor, Provider<ProductKeySource> accountStore, Provider<TokenApiClient> appFlowApi, Provider<ResponseMapper<LaunchpadResponse, LaunchpadToken>> responseRepository) {
        this.processor = processor;
        this.accountStore = accountStore;
        this.appFlowApi = appFlowApi;
        this.responseRepository = responseRepository;
    }

    public static LaunchpadSessionFactory create(Provider<DataRequestProcessor> processor, Provider<ProductKeySource> accountStore, Provider<TokenApiClient> appFlowApi, Provider<ResponseMapper<LaunchpadResponse, LaunchpadToken>> responseRepository) {
        return new LaunchpadSessionFactory(processor, accountStore, appFlowApi, responseRepository);
    }

    public static LaunchpadLoginRepository newInstance(DataRequestProcessor processor, ProductKeySource accountStore, TokenApiClient appFlowApi, ResponseMapper<LaunchpadResponse, LaunchpadToken> responseRepository) {
        return new LaunchpadLoginRepository(processor, accountStore, appFlowApi, responseRepository);
    }

    @Override
    public LaunchpadLoginRepository get() {
        // Each call queries all four providers and always returns a new LaunchpadLoginRepository,
        // so no state is shared between results through this factory.
        return newInstance(processor.get(), accountStore.get(), appFlowApi.get(), responseRepository.get());
    }
}
