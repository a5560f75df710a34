/*
 * Unit-typed list controller exposing the current user id, display name, domain, active state and
 * per-person participant checks.
 */
package app.account.presenter;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import kotlin.Unit;


public interface UserSession extends ListController<Unit, UnitCallback> {
    long getUserId();

    boolean isParticipant(long personId);

    String getDisplayName();

    String getDomain();

    boolean isActive();
}
