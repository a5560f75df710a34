package project.details;

/**
 * Listens to changes of a message's title and body
 */

public interface MessageListener {

	/**
	 * Invoked whenever the title of the
	 * message changes
	 */
	void onTitleChanged(CharSequence string);

	/**
	 * Invoked whenever the body of the
	 * message changes
	 */
	void onMessageChanged(CharSequence string);
}
