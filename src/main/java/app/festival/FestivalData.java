/*
 * Gson model for a JSON object whose festivals array becomes a list of Festival. The list stays
 * null when the key is missing.
 */
package app.festival;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalData {

    @Expose
    @SerializedName("festivals")
    public List<Festival> festivals = null;

    public List<Festival> getFestivals() {
        return festivals;
    }
}
