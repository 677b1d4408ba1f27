package app.date;

import com.welviria.rasiphalalu.FestivalsActivity;

/**
 * English abbreviations as DateFormat writes them ("MMM", "E") beside the Telugu names, index i
 * the same month or weekday in both.
 */
public class DateNames {

    public static final String[] monthAbbreviations = FestivalsActivity.monthNames;

    public static final String[] monthNames = FestivalsActivity.teluguMonthNames;

    public static final String[] weekdayAbbreviations = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public static final String[] weekdayNames = new String[]{"ఆదివారం", "సోమవారం", "మంగళవారం", "బుధవారం",
            "గురువారం", "శుక్రవారం", "శనివారం"};
}
