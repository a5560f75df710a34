/*
 * Unit-typed list controller that also exposes collaborator and calendar-access boolean flags.
 */
package app.account.permissions;

import app.base.callbacks.UnitCallback;
import app.data.loader.ListController;
import kotlin.Unit;


public interface UserSessionFlags extends ListController<Unit, UnitCallback> {
    boolean isCollaborator();

    boolean canAccessCalendar();
}
