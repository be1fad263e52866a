package arrows.data.model;

import d.d.c.v.g_2;

public abstract class FirestoreDocument {

    /**
     * Stays null until setDocRef is called. Subclass equals methods treat a null reference as
     * equal only to the same instance.
     */
    private g_2 docRef;

    public g_2 getDocRef() {
        return docRef;
    }

    public void setDocRef(g_2 docRef) {
        this.docRef = docRef;
    }
}
