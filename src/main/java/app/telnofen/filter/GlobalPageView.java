/*
 * Another name for GlobalTaskPageList that also declares no members.
 */
package app.telnofen.filter;

public interface GlobalPageView extends GlobalTaskPageList {
}
