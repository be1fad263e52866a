package arrows.data.model;

import com.google.firebase.firestore.DocumentReference;

public abstract class FirestoreDocument {

    /**
     * Stays null until setDocRef is called. Subclass equals methods treat a null reference as
     * equal only to the same instance.
     */
    private DocumentReference docRef;

    public DocumentReference getDocRef() {
        return docRef;
    }

    public void setDocRef(DocumentReference docRef) {
        this.docRef = docRef;
    }
}
