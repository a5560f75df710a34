/*
 * Pairs a project id with a company id as a value object: equals and hashCode both use only the
 * two ids, so equal pairs match in hash-based collections.
 */
package com.zalvalin.projects.business.entity.project;

import app.core.paging.PageSource;

public final class ProjectCompany implements PageSource {

    public ProjectCompany(final long projectId, final long companyId) {
        this.projectId = projectId;
        this.companyId = companyId;
    }

    public final long getProjectId() {
        return projectId;
    }

    public final long getCompanyId() {
        return companyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also returns false for null; the class is final, so no subclass can break symmetry.
        if (!(o instanceof ProjectCompany)) {
            return false;
        }
        ProjectCompany other = (ProjectCompany) o;
        return projectId == other.projectId && companyId == other.companyId;
    }

    @Override
    public int hashCode() {
        // Combines both ids; for projectId 1 and companyId 2 this gives 1*31+2 = 33.
        return Long.hashCode(projectId) * 31 + Long.hashCode(companyId);
    }

    @Override
    public String toString() {
        return "ProjectCompany(projectId=" + projectId + ", companyId=" + companyId + ")";
    }

    private final long projectId;
    private final long companyId;
}
