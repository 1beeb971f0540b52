// Stand-in for the app backend's JSON layer (test class path only): an ordered JSON object
// with typed getters, the seed-file reader and the Gson writer used by BackendStandIn.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class M extends LinkedHashMap<String, Object> {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static M of(Object... kv) {
        M m = new M();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    M p(String k, Object v) {
        put(k, v);
        return this;
    }

    long l(String k) {
        Object v = get(k);
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    int i(String k) {
        return (int) l(k);
    }

    double d(String k) {
        try {
            return Double.parseDouble(s(k).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    String s(String k) {
        Object v = get(k);
        return v == null ? "" : String.valueOf(v);
    }

    M m(String k) {
        return (M) get(k);
    }

    @SuppressWarnings("unchecked")
    <T> List<T> a(String k) {
        Object v = get(k);
        return v == null ? new ArrayList<>() : (List<T>) v;
    }

    M pick(String... keys) {
        M r = new M();
        for (String k : keys) r.put(k, get(k));
        return r;
    }

    String json() {
        return GSON.toJson(this);
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static M load(InputStream in) {
        return (M) conv(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }

    static Object conv(JsonElement e) {
        if (e.isJsonObject()) {
            M m = new M();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) m.put(en.getKey(), conv(en.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(conv(x));
            return l;
        }
        if (e.isJsonNull()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }
}
