// Stand-in for the Firestore client and server, which are not served here: the database is one
// JSON file, an object of collection name to an array of documents, at the path in the system
// property firestore.file (by default the sample data in stubs/firestore.json).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    static String file() {
        return System.getProperty("firestore.file", "stubs/firestore.json");
    }
}
