package app.me;

import app.cache.Clearable;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.me.CurrentAccount;

import kotlin.Unit;

/**
 * saveUserSettingsToCache yields only Unit; the account data comes from getMe.
 */
public interface MeRepository extends Clearable {
    DataRequest.DataRequestBuilder<Unit> saveUserSettingsToCache();

    DataRequest.DataRequestBuilder<CurrentAccount> getMe();
}
