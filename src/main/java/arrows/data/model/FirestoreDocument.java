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

    /**
     * Matches the subclasses' equals: equal documents share the path's hash; without a reference,
     * the object's own.
     */
    @Override
    public int hashCode() {
        return docRef == null ? System.identityHashCode(this) : docRef.getPath().hashCode();
    }
}
