/*
 * Sums the late and today counts of a TaskStats, so 3 late plus 2 today gives 5. A null argument
 * throws NullPointerException.
 */
package app.stats.calc;

import com.zalvalin.projects.business.entity.stats.TaskStats;

public final class TaskStatsCalculator {

    public static final int getOverdueAndTodayCount(final TaskStats stats){
        return countLateAndToday(stats);
    }

    private static final int countLateAndToday(TaskStats stats) {
        return stats.getLate() + stats.getToday();
    }



}
