package app.core.paging;

/**
 * An item of a page which can be deleted
 */
public interface PageItem extends PageSource {
	/**
	 * @return true when deleted
	 */
	boolean isDeleted();
}
