/*
 * Another name for GlobalTaskPageList that declares no members of its own.
 */
package app.telnofen.filter;

public interface GlobalPageList extends GlobalTaskPageList {
}
