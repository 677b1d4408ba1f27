/*
 * Gson model for one festival entry, mapping the JSON keys Date and Name to the date and name
 * fields.
 */
package app.festival;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Festival {

    @Expose
    @SerializedName("Date")
    public String date;
    @Expose
    @SerializedName("Name")
    public String name;

    //getter methods
    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

}
