// Stand-in for Firestore's collection reference: a query with no filters (see FirebaseFirestore).
package com.google.firebase.firestore;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(String collection) {
        super(collection, Collections.<String, Object>emptyMap());
    }
}
