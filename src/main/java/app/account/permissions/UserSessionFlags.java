package app.account.permissions;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;

import kotlin.b0;

/**
 * Same ListController type arguments as UserSession, adding only two boolean flags.
 */
public interface UserSessionFlags extends ListController<b0, UnitCallback> {
    boolean isNotified();

    boolean isMuted();
}
