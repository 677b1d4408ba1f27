/*
 * Holds one sign's texts as parsed by Gson from the downloaded JSON, and carries them between
 * activities as a Parcelable. Each JSON key fills one String field. The parcel constructor reads
 * the six fields back in exactly the order writeToParcel writes them.
 */
package com.welviria.rasiphalalu.dailyhoroscope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllRasuluModel implements Parcelable {
	@SerializedName("name")
	@Expose
	public String name;
	/**
	 * The JSON key "dinaphalam" fills dailyPhalam. The Java field can be renamed freely, but
	 * changing the annotation value breaks parsing of existing documents.
	 */
	@SerializedName("dinaphalam")
	@Expose
	public String dailyPhalam;
	@SerializedName("career")
	@Expose
	public String career;
	@SerializedName("romance")
	@Expose
	public String romance;
	@SerializedName("finance")
	@Expose
	public String finance;
	/**
	 * Matches the key exactly as spelled here; a document using any other spelling leaves health
	 * null.
	 */
	@SerializedName("helth")
	@Expose
	public String health;

	/**
	 * Leaves every field null until Gson or a caller fills them.
	 */
	public AllRasuluModel() {

	}

	/**
	 * Reads in the same order writeToParcel writes, so reordering only one side silently swaps
	 * texts between fields.
	 */
	public AllRasuluModel(Parcel in) {
		name = in.readString();
		dailyPhalam = in.readString();
		career = in.readString();
		romance = in.readString();
		finance = in.readString();
		health = in.readString();
	}

	public String getCareer() {
		return career;
	}

	public String getDailyPhalam() {
		return dailyPhalam;
	}

	public String getFinance() {
		return finance;
	}

	public String getHealth() {
		return health;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getRomance() {
		return romance;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(name);
		parcel.writeString(dailyPhalam);
		parcel.writeString(career);
		parcel.writeString(romance);
		parcel.writeString(finance);
		parcel.writeString(health);
	}

    /**
     * Used when DetailTabActivity reads the model back with getParcelableExtra.
     */
    public static final Parcelable.Creator<AllRasuluModel> CREATOR = new
            Creator<AllRasuluModel>() {
                @Override
                public AllRasuluModel createFromParcel(Parcel parcel) {
                    return new AllRasuluModel(parcel);
                }

                @Override
                public AllRasuluModel[] newArray(int i) {
                    return new AllRasuluModel[i];
                }
            };
}
