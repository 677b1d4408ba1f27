/*
 * Gives the twelve zodiac signs as three parallel tables. Names and image resource ids come from
 * DataStore, and the descriptions are written here, so position i in each table describes the same
 * sign.
 */
package app.horoscope;

import app.horoscope.ui.DataStore;

/**
 * The twelve signs in one order: index i is the same sign in names, descriptions and images.
 */
public class RasiData {

    public static final String[] names = DataStore.signNames;

    public static final int[] images = DataStore.signIcons;

    /**
     * There is one entry per sign, in the same order as names and images; reordering or adding to
     * one table alone would pair a sign with another sign's text or image.
     */
    public static final String[] descriptions = new String[]{"అశ్విని, భరణి, కృత్తిక 1వ పాదం",
            "కృత్తిక 2,3,4 పాదాలు, రోహిణి, మృగశిర 1,2 పాదాలు", "మృగశిర 3,4 పాదాలు, ఆర్ద్ర, పునర్వసు 1,2,3 పాదాలు",
            "పునర్వసు 4వ పాదం, పుష్యమి, ఆశ్లేష", "మఖ, పుబ్బ, ఉత్తర 1వ పాదం",
            "ఉత్తర 2,3,4 పాదాలు, హస్త, చిత్త 1,2 పాదాలు", "చిత్త 3,4 పాదాలు, స్వాతి, విశాఖ 1,2,3 పాదాలు",
            "విశాఖ 4వ పాదం, అనూరాధ, జ్యేష్ఠ", "మూల, పూర్వాషాఢ, ఉత్తరాషాఢ 1వ పాదం",
            "ఉత్తరాషాఢ 2,3,4 పాదాలు, శ్రవణం, ధనిష్ఠ 1,2 పాదాలు", "ధనిష్ఠ 3,4 పాదాలు, శతభిషం, పూర్వాభాద్ర 1,2,3 పాదాలు",
            "పూర్వాభాద్ర 4వ పాదం, ఉత్తరాభాద్ర, రేవతి"};
}
