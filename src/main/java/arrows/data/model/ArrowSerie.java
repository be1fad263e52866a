/*
 * Firestore-backed series record. Its fields are read through getters, only brandRef can be set
 * from outside, and equality follows the document path alone.
 */
package arrows.data.model;

import com.google.firebase.firestore.DocumentReference;

/**
 * All numeric fields are boxed, so each one may be null and its getter may return null.
 */
public class ArrowSerie extends FirestoreDocument {

    /**
     * Callers that unbox any of these into int or float get NullPointerException when the field is
     * null.
     */
    private Integer bows;
    private DocumentReference brandRef;
    private Integer competition;
    private Integer construction;
    private Integer cost;
    private String description;
    private String image;
    private Integer level;
    private String name;
    private Integer shape;
    private Float straightness;
    private Float weightTolerance;


    /**
     * Identity rests only on the document reference. Two series are equal when getPath() on both
     * references has the same content, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // The class must match exactly, so a subclass instance never equals an ArrowSerie.
        if (obj == null || ArrowSerie.class != obj.getClass())
            return false;

        // Without a reference, a serie equals only itself.
        if (getDocRef() == null)
            return false;

        ArrowSerie that = (ArrowSerie) obj;

        if (that.getDocRef() == null)
            return false;

        // getPath gives the slash-separated document path. Two instances read separately from the
        // same document are equal even when their name or cost differ, and instances of different
        // documents never are.
        return this.getDocRef().getPath().contentEquals(that.getDocRef().getPath());
    }

    public Integer getBows() {
        return bows;
    }

    public DocumentReference getBrandRef() {
        return brandRef;
    }

    /**
     * The only setter in this class; every other field has just a getter here.
     */
    public void setBrandRef(DocumentReference brandRef) {
        this.brandRef = brandRef;
    }

    public Integer getCompetition() {
        return competition;
    }

    public Integer getConstruction() {
        return construction;
    }

    public Integer getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public Integer getShape() {
        return shape;
    }

    public Float getStraightness() {
        return straightness;
    }

    public Float getWeightTolerance() {
        return weightTolerance;
    }

    @Override
    public String toString() {
        // A missing name shows as the text "null".
        return (name == null ? "null" : name);
    }
}
