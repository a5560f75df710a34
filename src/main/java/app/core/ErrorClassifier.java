package app.core;

/**
 * Implemented by errors that report whether they count as network errors.
 */
public interface ErrorClassifier {
	/**
	 * Categorize the error as a network error
	 *
	 * @return true if categorized as network error
	 */
	boolean isNetworkError();
}
