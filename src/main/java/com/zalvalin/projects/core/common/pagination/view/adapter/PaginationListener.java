/*
 * Declares no methods, so implementing it adds no behaviour of its own.
 */
package com.zalvalin.projects.core.common.pagination.view.adapter;

public interface PaginationListener {

}
