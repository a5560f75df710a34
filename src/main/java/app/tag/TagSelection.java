/*
 * A list controller for tags that can also apply a selection of tag ids and report the ids it
 * holds.
 */
package app.tag;

import app.data.loader.ListController;
import app.loader.callback.DataCallback;

import com.zalvalin.projects.business.entity.tag.Tag;

import java.util.List;

public interface TagSelection extends ListController<List<Tag>, DataCallback<List<Tag>>> {

	boolean applyTagIds(List<Long> tagIds);

	List<Long> getTagIds();

	// Reading the holder initializes it together with this interface
	boolean initialized = Holder.INSTANCE != null;

	public static final class Holder {

		/**
		 * Created once when the class initializes, so the interface's initialized field is always
		 * true.
		 */
		static final Holder INSTANCE = new Holder();

		private Holder() {}
	}
}
