/*
 * A list controller for tags whose callbacks receive List<Tag> data.
 */
package app.tag;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.tag.Tag;

import java.util.List;

public interface TagListView extends
		ListController<List<Tag>, DataCallback<List<Tag>>> {

}
