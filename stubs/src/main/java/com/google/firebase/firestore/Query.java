// Stand-in for Firebase Firestore (not served here): filters, order, limit and cursor over one collection, run against StubStore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private final List<Object[]> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> directions = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot startAfter;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(path);
        q.filters.addAll(filters);
        q.orderFields.addAll(orderFields);
        q.directions.addAll(directions);
        q.limit = limit;
        q.startAfter = startAfter;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{false, field, StubStore.toPlain(value)});
        return q;
    }

    public Query whereArrayContains(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{true, field, StubStore.toPlain(value)});
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderFields.add(field);
        q.directions.add(direction);
        return q;
    }

    /**
     * No range check is made here: zero gives an empty result and a negative value means no limit.
     * Firestore instead throws IllegalArgumentException for any limit that is not positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = copy();
        q.startAfter = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        // The Task is already complete when it is returned, so getResult() works at once.
        // Firestore's get() finishes later, and calling getResult() on an unfinished Task throws
        // IllegalStateException.
        return Tasks.forResult(new QuerySnapshot(docs, changes(new ArrayList<>(), docs)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return StubStore.watch(null, this, listener);
    }

    /** Called under the StubStore lock. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, HashMap<String, Object>> e : StubStore.docs.entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(path + "/") || key.indexOf('/', path.length() + 1) >= 0 || !matches(e.getValue())) continue;
            result.add(new QueryDocumentSnapshot(new DocumentReference(key), StubStore.copy(e.getValue())));
        }
        result.sort(this::compare);
        if (startAfter != null) {
            while (!result.isEmpty() && compare(result.get(0), startAfter) <= 0) result.remove(0);
        }
        if (limit >= 0 && result.size() > limit) result.subList((int) limit, result.size()).clear();
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (String field : orderFields) {
            if (StubStore.field(data, field) == StubStore.MISSING) return false;
        }
        for (Object[] f : filters) {
            Object value = StubStore.field(data, (String) f[1]);
            if ((Boolean) f[0]) {
                boolean found = false;
                if (value instanceof List) for (Object item : (List<?>) value) found |= StubStore.compareValues(item, f[2]) == 0;
                if (!found) return false;
            } else if (value == StubStore.MISSING || StubStore.compareValues(value, f[2]) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Query order: the orderBy fields, then the document id in the direction of the last orderBy. */
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (int i = 0; i < orderFields.size(); i++) {
            int c = StubStore.compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
            if (c != 0) return directions.get(i) == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return !directions.isEmpty() && directions.get(directions.size() - 1) == Direction.DESCENDING ? -c : c;
    }

    /**
     * The changes that turn the old result into the new one: removals first (old order), then
     * additions and modifications (new order); each index is taken in the list as changed so far.
     */
    List<DocumentChange> changes(List<QueryDocumentSnapshot> old, List<QueryDocumentSnapshot> now) {
        Map<String, QueryDocumentSnapshot> oldById = new HashMap<>(), nowById = new HashMap<>();
        for (QueryDocumentSnapshot d : old) oldById.put(d.getId(), d);
        for (QueryDocumentSnapshot d : now) nowById.put(d.getId(), d);
        List<QueryDocumentSnapshot> track = new ArrayList<>(old);
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot d : old) {
            if (nowById.containsKey(d.getId())) continue;
            int index = track.indexOf(d);
            track.remove(index);
            changes.add(new DocumentChange(DocumentChange.Type.REMOVED, d, index, -1));
        }
        for (QueryDocumentSnapshot d : now) {
            QueryDocumentSnapshot before = oldById.get(d.getId());
            if (before != null && before.data.equals(d.data)) continue;
            int oldIndex = before == null ? -1 : track.indexOf(before);
            if (before != null) track.remove(oldIndex);
            int newIndex = 0;
            while (newIndex < track.size() && compare(track.get(newIndex), d) < 0) newIndex++;
            track.add(newIndex, d);
            changes.add(new DocumentChange(before == null ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED, d, oldIndex, newIndex));
        }
        return changes;
    }
}
