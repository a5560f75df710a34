/*
 * Lists what the global graph hands to dependent graphs, including the api argument of
 * FeatureComponentFactory: an OkHttp client, a Retrofit converter factory and other app services,
 * plus everything in the two interfaces it extends.
 */
package app.di;



import app.converter.ConverterFactory;
import app.converter.Encoder;
import app.crypto.Cipher2;
import app.dependencies.AccountDependencies;
import app.draft2.AppDependencies;
import app.fresco.di.ContextAttachable;
import app.push.api.PushNotificationsApiImpl;
import com.zalvalin.data.api.network.NetworkConfig;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

public interface FeatureDependencies extends AccountDependencies, AppDependencies {

    OkHttpClient getHttpClient();

    ContextAttachable getAnalytics();

    NetworkConfig getApiClient();

    Converter.Factory getNetworkConfig();

    Cipher2 getLocalStorage();

    PushNotificationsApiImpl getSettingsStore();

    ConverterFactory getRepositoryProvider();

    Encoder getRemoteSource();
}
