/*
 * Reads a JSON asset shaped as an object of shortcode names, each holding an object with a
 * codePoints array of integers. It builds a map from each shortcode to the string those code
 * points spell. Any other field in an inner object is skipped. The stream is closed in a finally
 * block whether parsing succeeds or throws.
 */
package app.emoji.asset;

import android.content.res.AssetManager;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class AssetJsonLoader {

    private interface StreamOpener {
        InputStream open(String fileName) throws IOException;
    }

    private final StreamOpener opener;

    AssetJsonLoader(StreamOpener opener) {
        this.opener = opener;
    }

    AssetJsonLoader(AssetManager assets) {
        this(assets::open);
    }

    Map<String, String> loadMap(String fileName) throws IOException {
        Map<String, String> map = new HashMap<>();
        InputStream inputStream = opener.open(fileName);
        if (inputStream == null) {
            throw new IOException(String.format("File not found or unreadable for '%s'", fileName));
        }
        try {
            //Parses shortcode mapping.
            JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
            // Holds one entry's code points. An array with more than ten numbers throws
            // ArrayIndexOutOfBoundsException.
            int[] codePoints = new int[10];
            reader.beginObject();
            while (reader.hasNext()) {
                String shortcode = reader.nextName();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("codePoints")) {
                        reader.beginArray();
                        int index = 0;
                        while (reader.hasNext()) {
                            codePoints[index] = reader.nextInt();
                            index++;
                        }
                        reader.endArray();
                        // The String constructor taking an int array builds text from code points,
                        // so code points above the basic plane become surrogate pairs. With index
                        // 2, only the first two slots are used.
                        map.put(shortcode, new String(codePoints, 0, index));
                        // Reset low values, so reusing the array doesn't introduce old values.
                        Arrays.fill(codePoints, 0, index, 0);
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
            }
            reader.endObject();
        } finally {
            inputStream.close();
        }
        return map;
    }
}
