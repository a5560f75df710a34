/*
 * Receives status callbacks for a List of Person together with tick calls.
 */
package app.people.selection;

import app.cache.holder.TickListener;
import app.loader.callback.StatusCallback;

import com.zalvalin.projects.business.entity.people.Person;

import java.util.List;

public interface PersonSelectionView extends
        StatusCallback<List<Person>>,
        TickListener {
}
