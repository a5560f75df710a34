/*
 * Joins the MeRepository and ErrorListener contracts into one account settings type.
 */
package app.account.info;

import app.login.flow.view.error.ErrorListener;
import app.me.MeRepository;

public interface AccountSettingsContract extends MeRepository, ErrorListener {

}
