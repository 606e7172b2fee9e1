/*
 * Wraps an int array so it can pass through a Parcel. writeToParcel writes the array, and CREATOR
 * builds a new wrapper around a freshly created array. A wrapper made with the no-argument
 * constructor holds a null array, which is written as null and read back as null.
 */
package mitv.graphics;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrayWrapper implements Parcelable {

    private int[] values;
    
    public ArrayWrapper() {
        
    }

    public ArrayWrapper(int[] new_value) {
        // Keeps the caller's array reference without copying, so later changes to that array show
        // up in what is written.
        values = new_value;
    }

    public int describeContents() {

        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {

        dest.writeIntArray(values);
    }

    public static final Parcelable.Creator<ArrayWrapper> CREATOR = 
        new Parcelable.Creator<ArrayWrapper>(){

        @Override
        public ArrayWrapper createFromParcel(Parcel source) {
            return new ArrayWrapper(source.createIntArray());
        }

        @Override
        public ArrayWrapper[] newArray(int size) {
            return new ArrayWrapper[size];
        }

        };
}
