// Stand-in for the app's web server (README "Server stand-in"): turns stored records into the JSON
// shape of one of the app's models, as its Moshi adapters read them (field lists in models.json).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Shaper {
    private final Map<String, Map<String, String>> models = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    Shaper(Map<String, Object> schema) {
        schema.forEach((name, fields) -> {
            if (fields instanceof Map) models.put(name, (Map<String, String>) fields);
        });
    }

    /** The model's full name from its last parts, e.g. "TasksResponse" or "TimerResponse.Wrapper". */
    String resolve(String name) {
        if (models.containsKey(name)) return name;
        String found = null;
        for (String key : models.keySet()) {
            if (key.endsWith("." + name)) {
                if (found != null) throw new IllegalArgumentException("ambiguous model " + name);
                found = key;
            }
        }
        if (found == null) throw new IllegalArgumentException("unknown model " + name);
        return found;
    }

    Map<String, String> fields(String model) {
        return models.get(resolve(model));
    }

    /** The record's values under the model's field names, converted to the field types; required fields it lacks get empty values. */
    Map<String, Object> shape(String model, Map<?, ?> src) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : fields(model).entrySet()) {
            String type = f.getValue();
            String flags = "";
            while (!type.isEmpty() && "?=!".indexOf(type.charAt(type.length() - 1)) >= 0) {
                flags += type.charAt(type.length() - 1);
                type = type.substring(0, type.length() - 1);
            }
            boolean stringBoolean = flags.contains("!");
            Object v = convert(type, src == null ? null : src.get(f.getKey()), stringBoolean);
            if (v == null && !flags.contains("?") && !flags.contains("=")) v = empty(type, f.getKey(), stringBoolean);
            if (v != null) out.put(f.getKey(), v);
        }
        return out;
    }

    private Object convert(String type, Object v, boolean stringBoolean) {
        if (v == null) return null;
        if (type.startsWith("List<")) {
            if (!(v instanceof List)) return null;
            String item = type.substring(5, type.length() - 1);
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) {
                Object c = convert(item.replace("?", ""), e, false);
                if (c != null) out.add(c);
            }
            return out;
        }
        if (type.startsWith("Map<")) {
            if (!(v instanceof Map)) return null;
            String value = type.substring(type.indexOf(',') + 1, type.length() - 1);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), value.startsWith("Any") ? e.getValue() : convert(value.replace("?", ""), e.getValue(), false));
            }
            return out;
        }
        switch (type) {
            case "String":
            case "Date":
            case "CharSequence":
                if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
                return v instanceof Map || v instanceof List ? null : String.valueOf(v);
            case "Long":
            case "Int":
                if (v instanceof Number) return ((Number) v).longValue();
                if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
                try {
                    return Long.parseLong(String.valueOf(v).trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            case "Double":
            case "Float":
                return v instanceof Number ? ((Number) v).doubleValue() : null;
            case "Boolean":
                boolean b = v instanceof Boolean ? (Boolean) v
                        : v instanceof Number ? ((Number) v).longValue() != 0
                        : "1".equals(v) || "true".equalsIgnoreCase(String.valueOf(v)) || "yes".equalsIgnoreCase(String.valueOf(v));
                return stringBoolean ? (b ? "1" : "0") : b;
            default:
                if (models.containsKey(type)) return v instanceof Map ? shape(type, (Map<?, ?>) v) : null;
                return v;
        }
    }

    private Object empty(String type, String name, boolean stringBoolean) {
        if (type.startsWith("List<")) return new ArrayList<>();
        if (type.startsWith("Map<")) return new LinkedHashMap<>();
        switch (type) {
            case "String":
                return "";
            case "Long":
            case "Int":
                return 0L;
            case "Double":
            case "Float":
                return 0.0;
            case "Boolean":
                return stringBoolean ? "0" : false;
            default:
                return models.containsKey(type) ? shape(type, Map.of()) : null;
        }
    }
}
