/*
 * Carries the minimum, maximum and sum for each of three colour channels (R/Cr, G/Y, B/Cb) and
 * moves them through a Parcel. writeToParcel and createFromParcel handle the fields in the same
 * order, six ints then three longs. Changing the order in one without the other shifts every later
 * field.
 */
package mitv.graphics;

import android.os.Parcel;
import android.os.Parcelable;

public class PixelReport implements Parcelable {
    
    public int rCrMin;
    public int rCrMax;
    public int gYMin;
    public int gYMax;
    public int bCbMin;
    public int bCbMax;
    /**
     * The sums are longs and are written with writeLong, while the minima and maxima are ints.
     */
    public long rCrSum;
    public long gYSum;
    public long bCbSum;

    /**
     * Prints every field in one brace-wrapped line, using its own labels for each value.
     */
    public final String toString() {
        return "{.u32RCrMin = " + rCrMin + ", .u32RCrMax = " + rCrMax + ", .u32GYMin = " + gYMin + ", .u32GYMax = " + gYMax + ", .u32BCbMin = " + bCbMin + ", .u32BCbMax = " + bCbMax + ", .u64RCrSum = " + rCrSum + ", .u64GYSum = " + gYSum + ", .u64BCbSum = " + bCbSum + "}";
    }
    
    public void writeToParcel(Parcel out, int flags) {
        
        out.writeInt(this.rCrMin);
        out.writeInt(this.rCrMax);
        out.writeInt(this.gYMin);
        out.writeInt(this.gYMax);
        out.writeInt(this.bCbMin);
        out.writeInt(this.bCbMax);
        out.writeLong(this.rCrSum);
        out.writeLong(this.gYSum);
        out.writeLong(this.bCbSum);
    }
    
    public int describeContents() {
        return 0;
    }

    public static final Creator<PixelReport> CREATOR = new Creator<PixelReport>(){
        @Override
        public PixelReport[] newArray(int s) {
            return new PixelReport[s];
        }

        @Override
        public PixelReport createFromParcel(
                Parcel in) {
            // Reads the fields back in exactly the order writeToParcel wrote them: min, max pairs
            // per channel, then the three sums.
            PixelReport pr = new PixelReport();
            pr.rCrMin = in.readInt();
            pr.rCrMax = in.readInt();
            pr.gYMin = in.readInt();
            pr.gYMax = in.readInt();
            pr.bCbMin = in.readInt();
            pr.bCbMax = in.readInt();
            pr.rCrSum = in.readLong();
            pr.gYSum = in.readLong();
            pr.bCbSum = in.readLong();
            return pr;
        }
    };
}
