package project.features;

import app.core.paging.PageSource;

/**
 * Immutable set of twelve project feature flags; equals and hashCode both cover all twelve fields.
 */
public final class ProjectPageVisibility implements PageSource {
    private final boolean overview;
    private final boolean tasks;
    private final boolean comments;
    private final boolean milestones;
    private final boolean messages;
    private final boolean time;
    private final boolean notebooks;
    private final boolean links;
    private final boolean files;
    private final boolean people;
    private final boolean billing;
    private final boolean risks;

    /**
     * Instantiates this data class from its constructor.
     *
     * @param overview   whether this feature is here or not
     * @param tasks      true if this feature is here false otherwise
     * @param comments   true if this feature is here false otherwise
     * @param milestones true if this feature is here false otherwise
     * @param messages   whether this feature is here or not
     * @param time       whether this feature is here or not
     * @param notebooks  whether this feature is here or not
     * @param links      whether this feature is here or not
     * @param files      whether this feature is here or not
     * @param people     whether this feature is here or not
     * @param billing    whether this feature is here or not
     * @param risks      whether this feature is here or not
     */
    public ProjectPageVisibility(
            boolean overview, boolean tasks, boolean comments, boolean milestones, boolean messages,
            boolean time, boolean notebooks, boolean links, boolean files, boolean people,
            boolean billing, boolean risks) {
        this.overview = overview;
        this.tasks = tasks;
        this.comments = comments;
        this.milestones = milestones;
        this.messages = messages;
        this.time = time;
        this.notebooks = notebooks;
        this.links = links;
        this.files = files;
        this.people = people;
        this.billing = billing;
        this.risks = risks;
    }

    /**
     * Only seven flags have getters; comments, links, people, billing and risks still count in
     * equals, hashCode and toString.
     */
    public final boolean isFiles() {
        return this.files;
    }

    public final boolean isMessages() {
        return this.messages;
    }

    public final boolean isMilestones() {
        return this.milestones;
    }

    public final boolean isNotebooks() {
        return this.notebooks;
    }

    public final boolean isOverview() {
        return this.overview;
    }

    public final boolean isTasks() {
        return this.tasks;
    }


    public final boolean isTime() {
        return this.time;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; null or any other type fails instanceof and returns
        // false.
        if (this != other) {
            if (other instanceof ProjectPageVisibility) {
                ProjectPageVisibility that = (ProjectPageVisibility)other;
                // Every flag must match; one differing field makes the objects unequal.
                if (this.overview == that.overview &&
                        this.tasks == that.tasks &&
                        this.comments == that.comments &&
                        this.milestones == that.milestones &&
                        this.messages == that.messages &&
                        this.time == that.time &&
                        this.notebooks == that.notebooks &&
                        this.links == that.links &&
                        this.files == that.files &&
                        this.people == that.people &&
                        this.billing == that.billing &&
                        this.risks == that.risks) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each flag becomes 0 or 1, so the hash is a base-31 number over the flags in declaration
        // order.
        byte overviewBit = this.overview ? (byte)1 : 0;
        byte tasksBit = this.tasks ? (byte)1 : 0;
        byte commentsBit = this.comments ? (byte)1 : 0;
        byte milestonesBit = this.milestones ? (byte)1 : 0;
        byte messagesBit = this.messages ? (byte)1 : 0;
        byte timeBit = this.time ? (byte)1 : 0;
        byte notebooksBit = this.notebooks ? (byte)1 : 0;
        byte linksBit = this.links ? (byte)1 : 0;
        byte filesBit = this.files ? (byte)1 : 0;
        byte peopleBit = this.people ? (byte)1 : 0;
        byte billingBit = this.billing ? (byte)1 : 0;
        byte risksBit = this.risks ? (byte)1 : 0;
        // Example: only billing and risks true gives 31 + 1 = 32. Flags from overview to messages
        // carry factors of 31^7 or more, past int range, so the sum wraps; equal objects still get
        // equal hashes.
        return ((((((((((overviewBit * 31 + tasksBit) * 31 + commentsBit) * 31 + milestonesBit) * 31 + messagesBit) * 31 + timeBit) * 31 + notebooksBit) * 31 + linksBit) * 31 + filesBit) * 31 + peopleBit) * 31 + billingBit) * 31 + risksBit;
    }


    @Override
    public String toString() {
        // Prints all twelve flags in declaration order.
        return "ProjectFeatures(overview=" + this.overview + ", tasks=" + this.tasks + ", comments=" + this.comments + ", milestones=" + this.milestones + ", messages=" + this.messages + ", time=" + this.time + ", notebooks=" + this.notebooks + ", links=" + this.links + ", files=" + this.files + ", people=" + this.people + ", billing=" + this.billing + ", risks=" + this.risks + ")";
    }

}
