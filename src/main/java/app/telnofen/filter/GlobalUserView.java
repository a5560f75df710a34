/*
 * Global task page view combined with the user id and active-flag contract.
 */
package app.telnofen.filter;

public interface GlobalUserView extends GlobalTaskPageView, UserInfo {
}
