// Stand-in for a Firestore query, run against the JSON file of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private final String collection;
    private final Map<String, Object> filters;

    Query(String collection, Map<String, Object> filters) {
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new LinkedHashMap<>(filters);
        more.put(field, value);
        return new Query(collection, more);
    }

    /** Reads the file afresh; the task fails when it can't be read or parsed. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try {
            String json = new String(Files.readAllBytes(Paths.get(FirebaseFirestore.file())), StandardCharsets.UTF_8);
            JSONArray array = new JSONObject(json).optJSONArray(collection);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject document = array.getJSONObject(i);
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, document.get(key));
                }
                if (matches(data)) {
                    documents.add(new QueryDocumentSnapshot(data));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            // A filter passes only when the field exists and Java equals holds. A string "3"
            // therefore never matches the number 3.
            if (!data.containsKey(filter.getKey()) || !data.get(filter.getKey()).equals(filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
