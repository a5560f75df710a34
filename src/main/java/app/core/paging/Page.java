package app.core.paging;

import java.util.Collections;
import java.util.List;

public class Page<E> {
	private final List<E> dataList;
	private final int limit;
	private final int offset;
	private final int total;

	/**
	 * @param dataList the list of data, wrapped into an unmodifiable view
	 * @param offset the first item! Not the 'page'.
	 * @param limit the number of items of the page
	 */
	public Page(List<E> dataList, int offset, int limit, int total) {
		// This is a view, not a copy, so the caller's later changes to dataList show through.
		this.dataList = Collections.unmodifiableList(dataList);
		this.offset = offset;
		this.limit = limit;
		this.total = total;
	}

	public boolean lastPage() {
		// Uses limit rather than list size. For offset 40, limit 20 and total 55, 60 >= 55, so
		// this is the last page.
		return offset + limit >= total;
	}

	/**
	 * @return the number of items of the page
	 */
	public int limit() {
		return limit;
	}

	/**
	 * @return immutable list of data
	 */
	public List<E> list() {
		return dataList;
	}

	/**
	 * @return the current offset of records 
	 */
	public int offset() {
		return offset;
	}

	/**
	 * @return number of records in total
	 */
	public int total() {
		return total;
	}
}
