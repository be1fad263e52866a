/*
 * Holds one arrow shaft's measurements and a reference to its serie as boxed fields, so any of
 * them may be null when unset. Equality and hashing both rest on the document reference inherited
 * from FirestoreDocument. equals compares reference paths and the inherited hashCode hashes that
 * same path, so equal shafts give equal hashes.
 */
package arrows.data.model;

import com.google.firebase.firestore.DocumentReference;

public class ArrowShaft extends FirestoreDocument {

    private Float diameter;
    private Integer maxPoint;
    private Float maxTrim;
    private Integer minPoint;
    private DocumentReference serieRef;
    private Float spineCorrectionCompound;
    private Float spineCorrectionRecurve;
    private String spineNotation;
    private Float spineValue;
    private Float stockLength;
    private Float weight;

    /**
     * Identity rests only on the document reference. Two shafts are equal when getPath() on both
     * references has the same content, whatever their spine or size fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // The exact class is compared, so a subclass instance never equals an ArrowShaft.
        if (obj == null || ArrowShaft.class != obj.getClass())
            return false;

        // Without a reference, a shaft equals only itself, which the identity check above already
        // covers.
        if (getDocRef() == null)
            return false;

        ArrowShaft that = (ArrowShaft) obj;

        if (that.getDocRef() == null)
            return false;

        return this.getDocRef().getPath().contentEquals(that.getDocRef().getPath());
    }

    public Float getDiameter() {
        return diameter;
    }

    public Integer getMaxPoint() {
        return maxPoint;
    }

    public Float getMaxTrim() {
        return maxTrim;
    }

    public Integer getMinPoint() {
        return minPoint;
    }

    public DocumentReference getSerieRef() {
        return serieRef;
    }

    public void setSerieRef(DocumentReference serieRef) {
        this.serieRef = serieRef;
    }

    public Float getSpineCorrectionCompound() {
        return spineCorrectionCompound;
    }

    public Float getSpineCorrectionRecurve() {
        return spineCorrectionRecurve;
    }

    public String getSpineNotation() {
        return spineNotation;
    }

    public Float getSpineValue() {
        return spineValue;
    }

    public Float getStockLength() {
        return stockLength;
    }

    public Float getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        // The text form is the spine notation alone, and an unset notation prints as the word
        // null.
        return (spineNotation == null ? "null" : spineNotation);
    }
}
