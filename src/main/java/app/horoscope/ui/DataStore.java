/*
 * Holds two fixed lookup tables and one save routine. The tables are twelve sign icons and twelve
 * sign names, in matching order, so one index can pick from both. saveModel turns a
 * GoogleDriveDataModel into JSON with Gson and stores it in a private preferences file under one
 * key.
 */
package app.horoscope.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import com.welviria.rasiphalalu.R;
import com.welviria.rasiphalalu.dailyhoroscope.GoogleDriveDataModel;

public class DataStore {

    /**
     * These static fields are reassigned on every saveModel call.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static final int[] signIcons = new int[]{R.drawable.ic_aries, R.drawable.ic_taurus,
            R.drawable.ic_gemini, R.drawable.ic_cancer, R.drawable.ic_leo, R.drawable.ic_virgo,
            R.drawable.ic_libra, R.drawable.ic_scorpio, R.drawable.ic_sagittarius, R.drawable.ic_capricorn,
            R.drawable.ic_aquarius, R.drawable.ic_pisces};


    public static final String[] signNames = new String[]{"మేషము ", "వృషభము ", "మిథునము ", "కర్కాటకము ", "సింహము ", "కన్యా ", "తుల ",
            "వృశ్చికము ", "ధనస్సు ", "మకరము ", "కుంభము ", "మీనము "};


    public static void saveModel(Context context, GoogleDriveDataModel model) {
        prefs = context.getSharedPreferences("WELVIRIA", Context.MODE_PRIVATE);
        editor = prefs.edit();
        Gson gson = new Gson();
        String jsonData = gson.toJson(model);
        // A later save overwrites the earlier JSON, because the key is always the same.
        editor.putString("DATA", jsonData);
        // commit() writes before returning, so it blocks the calling thread; its success result is
        // not checked.
        editor.commit();
    }

}
