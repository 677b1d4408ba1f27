/*
 * Gson-mapped wrapper for a JSON object whose "data" key holds a DataModel, made Parcelable so it
 * can be passed between components; the parcel carries only that one nested object.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleDriveDataModel implements Parcelable {
    @SerializedName("data")
    @Expose
    public DataModel data;

    public GoogleDriveDataModel() {
    }

    /**
     * Reads back the single nested parcelable that writeToParcel wrote, using DataModel's class
     * loader to rebuild it.
     */
    public GoogleDriveDataModel(Parcel in) {
        data = in.readParcelable(DataModel.class.getClassLoader());
    }

    public static final Creator<GoogleDriveDataModel> CREATOR = new Creator<GoogleDriveDataModel>() {
        @Override
        public GoogleDriveDataModel createFromParcel(Parcel in) {
            return new GoogleDriveDataModel(in);
        }

        @Override
        public GoogleDriveDataModel[] newArray(int size) {
            return new GoogleDriveDataModel[size];
        }
    };

    public DataModel getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(data, i);
    }
}
