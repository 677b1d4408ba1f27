/*
 * Gson-mapped holder for the list under the "all_rasulu" JSON key, made Parcelable so the parsed
 * list can travel in an intent or bundle.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RasiModel implements Parcelable {

    @SerializedName("all_rasulu")
    @Expose
    public List<AllRasuluModel> allRasulu = null;

    public RasiModel() {
    }

    /**
     * Rebuilds the list with AllRasuluModel.CREATOR; this must mirror writeTypedList, which writes
     * the only value in the parcel.
     */
    public RasiModel(Parcel in) {
        allRasulu = in.createTypedArrayList(AllRasuluModel.CREATOR);
    }

    public static final Creator<RasiModel> CREATOR = new Creator<RasiModel>() {
        @Override
        public RasiModel createFromParcel(Parcel in) {
            return new RasiModel(in);
        }

        @Override
        public RasiModel[] newArray(int size) {
            return new RasiModel[size];
        }
    };

    public List<AllRasuluModel> getAllRasulu() {
        return allRasulu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(allRasulu);
    }
}
