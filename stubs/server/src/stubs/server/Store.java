// Stand-in for the app's web server (README "Server stand-in"): the in-memory storage. Tables of
// records (maps) by id, loaded from the seed file; ids are assigned here; every change stamps the
// record so that incremental reads (updatedAfterDate) and deleted flags (showDeleted) see it.
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Store {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    final Map<String, Map<Long, Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Settings of the installation and its owner company (the seed's "account"). */
    final Map<String, Object> account;
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, Long> codes = new LinkedHashMap<>();
    private long nextId = 1000;

    @SuppressWarnings("unchecked")
    Store(String seedJson) throws IOException {
        Map<String, Object> seed = (Map<String, Object>) normalize(JSON.fromJson(seedJson));
        account = (Map<String, Object>) seed.getOrDefault("account", new LinkedHashMap<>());
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (!(e.getValue() instanceof List)) continue;
            for (Object o : (List<Object>) e.getValue()) {
                Map<String, Object> rec = (Map<String, Object>) o;
                long id = ((Number) rec.get("id")).longValue();
                nextId = Math.max(nextId, id + 1);
                rec.put("_updated", now);
                // A task date given as "today" or "today-N" is that day, relative to the server's start.
                rec.replaceAll((k, v) -> v instanceof String d && d.matches("today([+-]\\d+)?")
                        ? day(now + 86_400_000L * (d.length() > 5 ? Long.parseLong(d.substring(5)) : 0)) : v);
                table(e.getKey()).put(id, rec);
            }
        }
    }

    Map<Long, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    Map<String, Object> get(String table, long id) {
        return table(table).get(id);
    }

    /** A live (not deleted) record, or null. */
    Map<String, Object> live(String table, long id) {
        Map<String, Object> r = get(table, id);
        return r == null || deleted(r) ? null : r;
    }

    List<Map<String, Object>> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    Map<String, Object> insert(String table, Map<String, Object> rec) {
        long id = nextId++;
        rec.put("id", id);
        touch(rec);
        table(table).put(id, rec);
        return rec;
    }

    static void touch(Map<String, Object> rec) {
        rec.put("_updated", Math.max(System.currentTimeMillis(), ((Number) rec.getOrDefault("_updated", 0L)).longValue() + 1));
    }

    static void delete(Map<String, Object> rec) {
        rec.put("_deleted", true);
        touch(rec);
    }

    static boolean deleted(Map<String, Object> rec) {
        return Boolean.TRUE.equals(rec.get("_deleted"));
    }

    /** Parsed JSON with whole numbers as Long, so that ids keep their form. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) return ((Double) v).longValue();
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<Object>) v) out.add(normalize(e));
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<String, Object>) v).forEach((k, e) -> out.put(k, normalize(e)));
            return out;
        }
        return v;
    }

    // ---- dates: timestamps are ISO-8601 UTC, task and milestone dates yyyyMMdd ----

    static String iso(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss'Z'", millis);
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static String day(long millis) {
        return format("yyyyMMdd", millis);
    }

    static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Millis of a date in any form the app sends (ISO with or without millis, yyyyMMddHHmmss, yyyyMMdd, yyyy-MM-dd), or null. */
    static Long parse(String s) {
        if (s == null || s.isBlank()) return null;
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMddHHmmss", "yyyyMMdd", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            try {
                Date d = f.parse(s.trim());
                return d.getTime();
            } catch (ParseException | IllegalArgumentException ignored) {
                // next form
            }
        }
        return null;
    }
}
