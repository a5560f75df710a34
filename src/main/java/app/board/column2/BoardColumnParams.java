/*
 * Holds a project id, a page number and a page size as a PageKey, and checks them while
 * constructing, so no instance is returned unless validate finishes without throwing. equals,
 * hashCode and toString all use the same three fields.
 */
package app.board.column2;

import com.zalvalin.projects.business.entity.project.Project;

import app.cache.key2.PageKey;
import data.access.params.PageParamsKt;

public final class BoardColumnParams extends PageKey {

    private final long projectId;
    private final int page;
    private final int pageSize;

    public BoardColumnParams(long projectId, int pageNo, int pageSize) {
        super(pageNo, pageSize);
        this.projectId = projectId;
        this.page = pageNo;
        this.pageSize = pageSize;

        // Runs after all three fields are assigned, so the getters already return the
        // constructor's values while the checks run.
        validate();
    }

    private final void validate() {
        PageParamsKt.validatePageParams(this);
        // A project id that Project.Companion.isValidId rejects makes construction fail with
        // IllegalArgumentException.
        if (!Project.Companion.isValidId(projectId))
            throw new IllegalArgumentException("Must specify project id".toString());
    }

    public final long getProjectId() {
        return projectId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this check admits only BoardColumnParams itself, and a null
        // argument fails it.
        if (!(o instanceof BoardColumnParams)) return false;
        BoardColumnParams that = (BoardColumnParams) o;
        return projectId == that.projectId &&
                page == that.page &&
                pageSize == that.pageSize;
    }

    public int hashCode() {
        // Example: projectId 5, page 2 and pageSize 20 give 5, then 31*5+2 = 157, then 31*157+20 =
        // 4887.
        int result = Long.hashCode(projectId);
        result = 31 * result + page;
        result = 31 * result + pageSize;
        return result;
    }

    public String toString() {
        return "BoardColumnParams(projectId=" + projectId +
                ", page=" + page +
                ", pageSize=" + pageSize + ')';
    }
}
