/*
 * Gson-mapped record of one year's horoscope: the year string from "year" and a list of
 * VarshikaPhalalu from "year_horoscope", made Parcelable for passing between screens.
 */
package com.welviria.rasiphalalu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearWiseHoroScope implements Parcelable{

    @SerializedName("year")
    @Expose
    public String year;
    @SerializedName("year_horoscope")
    @Expose
    public List<VarshikaPhalalu> yearHoroscope = null;

    /**
     * Fields are read in the same order writeToParcel writes them, the year first and then the
     * typed list. Changing the order on only one side would misread the parcel.
     */
    public YearWiseHoroScope(Parcel in) {
        year = in.readString();
        yearHoroscope = in.createTypedArrayList(VarshikaPhalalu.CREATOR);
    }

    public static final Creator<YearWiseHoroScope> CREATOR = new Creator<YearWiseHoroScope>() {
        @Override
        public YearWiseHoroScope createFromParcel(Parcel in) {
            return new YearWiseHoroScope(in);
        }

        @Override
        public YearWiseHoroScope[] newArray(int size) {
            return new YearWiseHoroScope[size];
        }
    };

    public List<VarshikaPhalalu> getYearHoroscope() {
        return yearHoroscope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(year);
        parcel.writeTypedList(yearHoroscope);
    }
}
