/*
 * Global task page list combined with the user id and active-flag contract.
 */
package app.telnofen.filter;

public interface GlobalUserPageView extends GlobalTaskPageList, UserInfo {
}
