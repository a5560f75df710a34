/*
 * Classifies a file from a type string and returns false for null. Documents, PDFs and
 * spreadsheets match fixed extensions, ignoring case, through matchesAnyExtension; images match a
 * case-sensitive "image" prefix instead.
 */
package app.filetypes;

import kotlin.text.StringsKt;


public final class FileTypes {

	public static final boolean isDocument(final String extension) {
		return matchesAnyExtension(extension, "doc", "docx");
	}

	public static final boolean isImage(final String extension) {
		// Unlike the other checks this tests a prefix, so "image/png" gives true while "png" or
		// "Image/png" gives false.
		return extension != null ? StringsKt.startsWith(extension, "image", false) : false;
	}

	public static final boolean isPdf(final String extension) {
		return matchesAnyExtension(extension, "pdf");
	}

	public static final boolean isSpreadsheet(final String extension) {
		return matchesAnyExtension(extension, "xls", "xlsx");
	}

	private static final boolean matchesExtension(final String extension, final String anotherExtension) {
		return extension != null ? StringsKt.equals(extension, anotherExtension, true) : false;
	}

	/**
	 * Stops at the first candidate that matches. It returns false for a null extension or an empty
	 * candidate list; for example "DOCX" against "doc", "docx" is true on the second candidate.
	 */
	private static final boolean matchesAnyExtension(final String extension, final String... anotherExtensions) {
		boolean matches = false;
		String[] candidates = anotherExtensions;
		int count = anotherExtensions.length;

		for (int index = 0; index < count; ++index) {
			String anotherExtension = candidates[index];
			if (matchesExtension(extension, anotherExtension)) {
				matches = true;
				break;
			}
		}

		return matches;
	}


}
