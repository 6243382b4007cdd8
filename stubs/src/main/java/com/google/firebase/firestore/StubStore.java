// Stand-in for Firebase Firestore (not served here): the in-memory data of all documents and the live snapshot listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Document path ("rooms/r1/messages/m1") to data. Values are plain Java: HashMap, ArrayList, String,
 * Long, Double, Boolean, Timestamp or null. Every write notifies the listeners it affects, in order,
 * by posting to the main looper.
 */
public final class StubStore {
    static final Object MISSING = new Object();
    static final TreeMap<String, HashMap<String, Object>> docs = new TreeMap<>();
    private static final List<Watch> watches = new ArrayList<>();

    private StubStore() {
    }

    /** Forgets every document and detaches every listener. */
    public static synchronized void reset() {
        docs.clear();
        for (Watch w : watches) w.active = false;
        watches.clear();
    }

    /** Copies of the documents directly in a collection ("users", "rooms/r1/messages"), by id. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Map<String, Object>> documents(String collectionPath) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        for (Map.Entry<String, HashMap<String, Object>> e : docs.entrySet()) {
            String rest = e.getKey().startsWith(collectionPath + "/") ? e.getKey().substring(collectionPath.length() + 1) : "/";
            if (rest.indexOf('/') < 0) result.put(rest, (Map<String, Object>) copy(e.getValue()));
        }
        return result;
    }

    static synchronized HashMap<String, Object> read(String path) {
        return copy(docs.get(path));
    }

    /** data null: delete. */
    static synchronized void set(String path, HashMap<String, Object> data, boolean merge) {
        if (data == null) docs.remove(path);
        else if (merge && docs.containsKey(path)) merge(docs.get(path), data);
        else docs.put(path, data);
        changed();
    }

    static synchronized boolean update(String path, HashMap<String, Object> fields) {
        HashMap<String, Object> doc = docs.get(path);
        if (doc == null) return false;
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            HashMap<String, Object> map = doc;
            for (int i = 0; i < parts.length - 1; i++) {
                if (!(map.get(parts[i]) instanceof HashMap)) map.put(parts[i], new HashMap<String, Object>());
                map = cast(map.get(parts[i]));
            }
            map.put(parts[parts.length - 1], e.getValue());
        }
        changed();
        return true;
    }

    private static void merge(HashMap<String, Object> target, HashMap<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object old = target.get(e.getKey());
            if (old instanceof HashMap && e.getValue() instanceof HashMap) merge(cast(old), cast(e.getValue()));
            else target.put(e.getKey(), e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> cast(Object map) {
        return (HashMap<String, Object>) map;
    }

    static synchronized ListenerRegistration watch(DocumentReference doc, Query query, EventListener<?> listener) {
        Watch w = new Watch(doc, query, listener);
        watches.add(w);
        w.refresh();
        return w;
    }

    private static void changed() {
        for (Watch w : watches) w.refresh();
    }

    private static final class Watch implements ListenerRegistration {
        final DocumentReference doc;
        final Query query;
        final EventListener<Object> listener;
        volatile boolean active = true;
        boolean first = true;
        HashMap<String, Object> lastData;
        List<QueryDocumentSnapshot> last = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Watch(DocumentReference doc, Query query, EventListener<?> listener) {
            this.doc = doc;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        void refresh() {
            Object event;
            if (doc != null) {
                DocumentSnapshot s = doc.snapshot();
                if (!first && Objects.equals(lastData, s.data)) return;
                lastData = copy(s.data);
                event = s;
            } else {
                List<QueryDocumentSnapshot> now = query.run();
                List<DocumentChange> changes = query.changes(last, now);
                if (!first && changes.isEmpty()) return;
                last = now;
                event = new QuerySnapshot(now, changes);
            }
            first = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) listener.onEvent(event, null);
            });
        }

        @Override
        public void remove() {
            active = false;
            synchronized (StubStore.class) {
                watches.remove(this);
            }
        }
    }

    /** Field path "a.b" inside data, or MISSING. */
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
            return (T) map;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(copy(item));
            return (T) list;
        }
        return value;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : v instanceof List ? 5 : 6;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, arrays, maps. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0 || a == null) return c;
        // Numbers are compared as doubles, so NaN sorts after every number here, while Firestore
        // puts NaN before all other numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        // Lists and maps that differ are ordered by their toString text, whereas Firestore orders
        // arrays element by element and maps by key and then value.
        return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }

    static HashMap<String, Object> toMap(Object data) {
        Object plain = toPlain(data);
        if (!(plain instanceof HashMap)) throw new IllegalArgumentException("Not a map or object: " + data);
        return cast(plain);
    }

    /** A value as stored: POJOs and maps become HashMaps, collections and arrays ArrayLists, integers Long. */
    static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof java.util.Date) return new Timestamp((java.util.Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            // Keys of any type are turned into strings here, while Firestore's object mapper
            // rejects maps whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(String.valueOf(e.getKey()), toPlain(e.getValue()));
            return map;
        }
        if (v instanceof Collection) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) v) list.add(toPlain(item));
            return list;
        }
        // Java arrays become lists here, while Firestore's object mapper refuses to serialize
        // arrays and asks for Lists instead.
        if (v.getClass().isArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < java.lang.reflect.Array.getLength(v); i++) list.add(toPlain(java.lang.reflect.Array.get(v, i)));
            return list;
        }
        return PojoMapper.toMap(v);
    }
}
