package app.account.di;

import app.core.CollectionUtils;

import java.util.List;

/**
 * Keys used to look up the access token.
 */
public class AccessTokenKeys {

    /**
     * Access token lookup keys
     */
    public static final List<String> accessTokenKeys;

    static {
        // Built once when the class loads and holds exactly one key, so callers always see a
        // single lookup entry.
        accessTokenKeys = CollectionUtils.listOf(new String[]{
                "com.zalvalin.access_token"
        });
    }
}
