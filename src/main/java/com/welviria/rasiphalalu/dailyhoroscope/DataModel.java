/*
 * Holds the top-level data object of the daily reading, which Gson fills through the
 * SerializedName keys, and lets it move between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the four fields in the same order: date, day,
 * panchangam, then the nested RasiModel.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of the daily document: its date, weekday, panchangam and the signs' readings.
 */
public class DataModel implements Parcelable {
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("day")
    @Expose
    public String day;
    @SerializedName("panchangam")
    @Expose
    public String panchangam;
    @SerializedName("rasulu")
    @Expose
    public RasiModel rasulu;

    public DataModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public DataModel(Parcel in) {
        date = in.readString();
        day = in.readString();
        panchangam = in.readString();
        // RasiModel's own class loader is passed so the nested object can be rebuilt;
        // writeParcelable requires RasiModel to implement Parcelable.
        rasulu = in.readParcelable(RasiModel.class.getClassLoader());
    }

    /**
     * Android finds this static field by the exact name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getPanchangam() {
        return panchangam;
    }

    public RasiModel getRasulu() {
        return rasulu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(date);
        parcel.writeString(day);
        parcel.writeString(panchangam);
        parcel.writeParcelable(rasulu, i);
    }
}
