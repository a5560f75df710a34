package app.text;

import android.os.Build;
import android.util.Base64;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.Collection;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class TextUtils2 {

    /** The RNG instance to generate secure tokens. */
    private static final ThreadLocal<SecureRandom> secureRandom = new ThreadLocal<SecureRandom>() {
        @Override
        protected SecureRandom initialValue() {
            return new SecureRandom();
        }
    };

    /**
     * Matches the runs of combining marks that NFD splits off letters, e.g. "é" becomes "e" plus
     * U+0301.
     */
    private static final Pattern diacriticsPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Ł and ł do not decompose under NFD, so their stroke is no combining mark and they are
     * replaced here.
     */
    private static void replaceStrokedL(StringBuilder result) {
        char currentChar;

        for (int i = 0; i < result.length(); i++) {
            currentChar = result.charAt(i);
            if (currentChar == 'Ł') {
                result.deleteCharAt(i);
                result.insert(i, 'L');
            } else if (currentChar == 'ł') {
                result.deleteCharAt(i);
                result.insert(i, 'l');
            }
        }
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Joins a collection of values together with a given delimiter.
     */
    public static String join(Collection<?> collection, CharSequence delimiter) {
        // StringJoiner exists only from API 24 (N). Both paths give the same result: [a, b] with
        // ", " gives "a, b", an empty collection gives "", and a null element throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return joinWithStringJoiner(collection, delimiter, "");
        } else {
            return joinWithBuilder(collection, delimiter, "");
        }
    }

    static String joinWithStringJoiner(Collection<?> collection, CharSequence delimiter,
                                       CharSequence quoteChar) {

        StringJoiner stringJoiner = new StringJoiner(delimiter);
        for (Object o : collection) {
            stringJoiner.add(quoteChar + o.toString() + quoteChar);
        }
        return stringJoiner.toString();
    }

    static String joinWithBuilder(Collection<?> collection, CharSequence delimiter, CharSequence quote) {
        StringBuilder sb = new StringBuilder();
        CharSequence d = "";
        for (Object o : collection) {
            sb.append(d);
            sb.append(quote);
            sb.append(o.toString());
            sb.append(quote);
            d = delimiter;
        }
        return sb.toString();
    }

    /** Returns null if the given CharSequence contains only whitespace or is entirely null. */
    public static CharSequence nullIfBlank(CharSequence s) {
        if (s == null) {
            return null;
        }
        // The trim is used only for the test; the original untrimmed s is returned.
        String trimmed = s.toString().trim();
        if (isNullOrEmpty(trimmed)) {
            return null;
        }
        return s;
    }

    /**
     * Generate a Base64 encoded random string of the given length.
     *
     * @param lengthInBytes The length of the random string to generate WITHOUT base64
     * encoding.
     * @return A Base64 encoded String
     */
    public static String randomString(int lengthInBytes) {
        // The length is in bytes before encoding. Unpadded Base64 yields ceil(4n/3) characters, so
        // 16 bytes give 22. A negative length throws NegativeArraySizeException.
        byte[] bytes = new byte[lengthInBytes];
        secureRandom.get().nextBytes(bytes);
        return encodeBase64(bytes);
    }

    /**
     * Strips any diacritic marks off of the string <code>base</code> and returns it.
     */
    public static String stripDiacritics(String base) {
        // NFD splits accented letters into a base letter plus marks so the pattern can remove the
        // marks, e.g. "café" becomes "cafe".
        String result = Normalizer.normalize(base, Normalizer.Form.NFD);
        StringBuilder sb = new StringBuilder(result);
        replaceStrokedL(sb);

        return diacriticsPattern.matcher(sb).replaceAll("");
    }

    /**
     * Responsible for eliminating whitespace (smaller than ASCII 33) from both ends of a string.
     *
     * @param s CharSequence to trim of whitespace
     * @return trimmed CharSequence
     */
    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int l = s.length();
        int end = l;

        // Any char up to ' ' counts, control characters included; Unicode spaces such as U+00A0
        // are kept. Blank or empty input yields an empty subsequence.
        while (start < l && s.charAt(start) <= ' ') {
            start++;
        }
        // end > start keeps an all-blank input from moving end past start.
        while (end > start && s.charAt(end - 1) <= ' ') {
            end--;
        }

        return s.subSequence(start, end);
    }

    /** Encode byte[] to base 64 string (no wrapping, no padding, URL safe) */
    public static String encodeBase64(byte[] data) {
        // NO_WRAP | NO_PADDING | URL_SAFE
        return Base64.encodeToString(data, 2 | 8 | 1);
    }
}
