/*
 * Holds one sign's yearly forecast as Gson fills it from JSON keys, and carries it between screens
 * as a Parcelable. All seventeen fields are strings: four figures, a yearly summary and twelve
 * monthly texts. The Parcel constructor and writeToParcel move the fields in one fixed order,
 * income through december, and both sides must keep that order.
 */
package com.welviria.rasiphalalu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sign's year in rasiphalalu_2022.json: the income, expense, respect and insult figures, a
 * summary and a text for each month.
 */
public class VarshikaPhalalu implements Parcelable {

    /**
     * This figure is kept as a String, like expense, respect and insult, so it is shown exactly as
     * the JSON gives it; Gson also turns a JSON number here into text.
     */
    @SerializedName("income")
    @Expose
    public String income;
    @SerializedName("expense")
    @Expose
    public String expense;
    @SerializedName("respect")
    @Expose
    public String respect;
    @SerializedName("insult")
    @Expose
    public String insult;
    /**
     * This is the summary for the whole year, separate from the month-by-month texts that follow.
     */
    @SerializedName("info")
    @Expose
    public String info;
    /**
     * Each calendar month has its own field, keyed by its English name in lower case; there is no
     * array, so code that wants month n must pick the getter by name.
     */
    @SerializedName("january")
    @Expose
    public String january;
    @SerializedName("february")
    @Expose
    public String february;
    @SerializedName("march")
    @Expose
    public String march;
    @SerializedName("april")
    @Expose
    public String april;
    @SerializedName("may")
    @Expose
    public String may;
    @SerializedName("june")
    @Expose
    public String june;
    @SerializedName("july")
    @Expose
    public String july;
    @SerializedName("august")
    @Expose
    public String august;
    @SerializedName("september")
    @Expose
    public String september;
    @SerializedName("october")
    @Expose
    public String october;
    @SerializedName("november")
    @Expose
    public String november;
    @SerializedName("december")
    @Expose
    public String december;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public VarshikaPhalalu(Parcel in) {
        // The order must match writeToParcel exactly, because a Parcel stores no field names;
        // swapping two reads would silently put one month's text into another's field.
        income = in.readString();
        expense = in.readString();
        respect = in.readString();
        insult = in.readString();
        info = in.readString();
        january = in.readString();
        february = in.readString();
        march = in.readString();
        april = in.readString();
        may = in.readString();
        june = in.readString();
        july = in.readString();
        august = in.readString();
        september = in.readString();
        october = in.readString();
        november = in.readString();
        december = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<VarshikaPhalalu> CREATOR = new Creator<VarshikaPhalalu>() {
        @Override
        public VarshikaPhalalu createFromParcel(Parcel in) {
            return new VarshikaPhalalu(in);
        }

        @Override
        public VarshikaPhalalu[] newArray(int size) {
            return new VarshikaPhalalu[size];
        }
    };

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public String getRespect() {
        return respect;
    }

    public String getInsult() {
        return insult;
    }

    public String getInfo() {
        return info;
    }

    public String getJanuary() {
        return january;
    }

    public String getFebruary() {
        return february;
    }

    public String getMarch() {
        return march;
    }

    public String getApril() {
        return april;
    }

    public String getMay() {
        return may;
    }

    public String getJune() {
        return june;
    }

    public String getJuly() {
        return july;
    }

    public String getAugust() {
        return august;
    }

    public String getSeptember() {
        return september;
    }

    public String getOctober() {
        return october;
    }

    public String getNovember() {
        return november;
    }

    public String getDecember() {
        return december;
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(income);
        parcel.writeString(expense);
        parcel.writeString(respect);
        parcel.writeString(insult);
        parcel.writeString(info);
        parcel.writeString(january);
        parcel.writeString(february);
        parcel.writeString(march);
        parcel.writeString(april);
        parcel.writeString(may);
        parcel.writeString(june);
        parcel.writeString(july);
        parcel.writeString(august);
        parcel.writeString(september);
        parcel.writeString(october);
        parcel.writeString(november);
        parcel.writeString(december);
    }
}
