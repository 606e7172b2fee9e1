/*
 * Parcelable pair of motor type and status codes. Because its only constructor is private, Parcel
 * rebuilds instances through CREATOR.
 */
package com.solvomex;

import android.os.Parcel;
import android.os.Parcelable;

public final class MotorStatus implements Parcelable {
    public static final Creator<MotorStatus> CREATOR = new StatusCreator();
    private int status;
    private int type;

    static class StatusCreator implements Creator<MotorStatus> {
        StatusCreator() {
        }

        public MotorStatus createFromParcel(Parcel in) {
            return new MotorStatus(in);
        }

        public MotorStatus[] newArray(int size) {
            return new MotorStatus[size];
        }
    }

    public String toString() {
        return "Type:" + this.type + "," + "Status:" + this.status;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Type is written before status, and the private constructor reads them in that order, so the
     * two must change together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type);
        out.writeInt(this.status);
    }

    private MotorStatus(Parcel in) {
        this.type = in.readInt();
        this.status = in.readInt();
    }
}
