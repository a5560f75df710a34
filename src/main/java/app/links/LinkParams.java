/*
 * Holds a project id, page and page size as a value object over DraftRange, with equality, hashing
 * and text built from those three getters. The DraftRange part is left out of equals and hashCode,
 * so two instances that differ only there still compare equal.
 */
package app.links;

import data.access.params.DraftRange;

public final class LinkParams extends DraftRange {
    private long projectId;
    private int page;
    private int pageSize;

    protected LinkParams() {
        // Starts the DraftRange part with zero for all three of its arguments.
        super(0, 0, 0);
    }

    public long getProjectId() {
        return projectId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean equals(Object obj) {
        if(this != obj) {
            if(obj instanceof LinkParams) {
                LinkParams other = (LinkParams)obj;
                if(this.getProjectId() == other.getProjectId()) {
                    if(this.getPage() == other.getPage()) {
                        if(this.getPageSize() == other.getPageSize()) {
                            return true;
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long projectId = this.getProjectId();
        // Example: projectId 5, page 2 and pageSize 20 give Long hash 5, then (5*31+2)*31+20 =
        // 4887.
        return (Long.valueOf(projectId).hashCode() * 31 + this.getPage()) * 31 + this.getPageSize();
    }

    @Override
    public String toString() {
        return "LinkParams(projectId=" + this.getProjectId() + ", page=" + this.getPage() + ", pageSize=" +
                this.getPageSize() + ")";
    }
}
