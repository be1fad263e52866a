/*
 * Wraps a BrandEntity so it can travel in an Android Parcel: six string fields go out as one
 * string array, followed by the selected flag as an int. The Parcel constructor reads them back in
 * the same order.
 */
package app.arrows.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BrandParcel implements Parcelable {
    public BrandEntity brandData;

    /**
     * Leaves brandData null, so a caller must set it before writeToParcel, which reads its fields
     * directly.
     */
    public BrandParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slots are, in order, id, name, description, facebook, url and imageFilename; the Parcel
        // constructor reads the same indexes, so a new field means changing both sides and the
        // array size.
        String[] data = new String[6];

        data[0] = this.brandData.id;
        data[1] = this.brandData.name;
        data[2] = this.brandData.description;
        data[3] = this.brandData.facebook;
        data[4] = this.brandData.url;
        data[5] = this.brandData.imageFilename;

        dest.writeStringArray(data);
        // the selected flag follows the array
        dest.writeInt(this.brandData.selected ? 1 : 0);
    }

    /**
     * Retrieve brand data from parcel
     */
    public BrandParcel(Parcel in) {
        // Reads must mirror writeToParcel exactly: the six-slot array first, then the int flag,
        // where any nonzero value means selected.
        String[] data = new String[6];
        in.readStringArray(data);
        this.brandData = new BrandEntity();
        this.brandData.id = data[0];
        this.brandData.name = data[1];
        this.brandData.description = data[2];
        this.brandData.facebook = data[3];
        this.brandData.url = data[4];
        this.brandData.imageFilename = data[5];
        this.brandData.selected = in.readInt() != 0;
    }

    /**
     * Parcel uses this to rebuild a BrandParcel from its bytes, and newArray to make typed arrays.
     */
    public static final Creator CREATOR = new Creator() {
        public BrandParcel createFromParcel(Parcel in) {
            return new BrandParcel(in);
        }

        public BrandParcel[] newArray(int size) {
            return new BrandParcel[size];
        }
    };

}
