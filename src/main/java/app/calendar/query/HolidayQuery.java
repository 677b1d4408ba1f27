/*
 * Reads the bundled calendar database through CalendarDatabase and maps rows into DayInfo objects.
 * loadHolidays returns every row flagged as a holiday, and loadDayDetails returns the row for one
 * date. Each call opens its own database and walks a cursor over the result. It then closes both
 * cursor and database before returning, so no connection is held between calls.
 */
package app.calendar.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.calendar.db.CalendarDatabase;

import java.util.ArrayList;

public class HolidayQuery {

    /**
     * Returns a new list with one DayInfo per flagged row, in the order the cursor yields them.
     * The list is empty when no row carries the flag.
     */
    public static ArrayList<DayInfo> loadHolidays(Context context){

        ArrayList<DayInfo> holidayList = new ArrayList<>();
        holidayList.clear();

        CalendarDatabase databaseConnection = new CalendarDatabase(context);
        SQLiteDatabase db = databaseConnection.openDatabase();
        Cursor cursor = db.rawQuery("select date,Holidays from main_table where Holiday_Flag='1';",null);

        // The loop alone would also add nothing on zero rows. This check only skips it.
        if(cursor.getCount()>0){
            while(cursor.moveToNext()){

                DayInfo holiday = new DayInfo();
                // Each lookup uses the exact column name, and getColumnIndex gives -1 if the query
                // does not return that name.
                holiday.setDate(cursor.getString(cursor.getColumnIndex("date")));
                holiday.setHolidays(cursor.getString(cursor.getColumnIndex("Holidays")));

                holidayList.add(holiday);
            }

        }
        // The cursor and database are closed before returning. The DayInfo objects hold plain
        // values copied out of the cursor, so they stay usable afterwards.
        cursor.close();
        db.close();
        return holidayList;
    }

    /**
     * Returns a DayInfo for the given date. If no row matches, every field keeps its default of
     * null or 0, so callers cannot tell a missing day from an empty one. If several rows match,
     * each pass overwrites all fields, and the last row wins.
     */
    public static DayInfo loadDayDetails(Context context,String date){

        DayInfo mDayInfo  = new DayInfo();

        CalendarDatabase databaseConnection = new CalendarDatabase(context);
        SQLiteDatabase db = databaseConnection.openDatabase();
        // the date is bound as a parameter; a null date is matched as the text "null"
        Cursor cursor = db.rawQuery("select * from main_table where date=?; ",new String[]{String.valueOf(date)});

        // The cursor comes from select *, so every column named below must exist in main_table.
        if(cursor.getCount()>0) {
            while (cursor.moveToNext()) {
                mDayInfo.setDate(cursor.getString(cursor.getColumnIndex("date")));
                mDayInfo.setDay(cursor.getInt(cursor.getColumnIndex("day")));
                mDayInfo.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                mDayInfo.setYear(cursor.getInt(cursor.getColumnIndex("year")));
                mDayInfo.setWeekday(cursor.getString(cursor.getColumnIndex("weekday")));
                // Column names must be spelled exactly as the table has them, including
                // teluguYearname and importan_days.
                mDayInfo.setTeluguYearName(cursor.getString(cursor.getColumnIndex("teluguYearname")));
                mDayInfo.setTeluguMonth(cursor.getString(cursor.getColumnIndex("telugu_month")));
                mDayInfo.setRuthulu(cursor.getString(cursor.getColumnIndex("ruthulu")));
                mDayInfo.setAyanam(cursor.getString(cursor.getColumnIndex("ayanam")));
                mDayInfo.setImportantDays(cursor.getString(cursor.getColumnIndex("importan_days")));
                mDayInfo.setVirathaDays(cursor.getString(cursor.getColumnIndex("viratha_days")));
                mDayInfo.setFestivals(cursor.getString(cursor.getColumnIndex("Festivals")));
                mDayInfo.setSuriyaUdhayam(cursor.getString(cursor.getColumnIndex("suriya_udhayam")));
                mDayInfo.setSuriyaAshtham(cursor.getString(cursor.getColumnIndex("suriya_ashtham")));
                mDayInfo.setThithi(cursor.getString(cursor.getColumnIndex("Thithi")));
                mDayInfo.setNakshatra(cursor.getString(cursor.getColumnIndex("Nakshatra")));
                mDayInfo.setHolidays(cursor.getString(cursor.getColumnIndex("Holidays")));
                // The flag is read as an int, the same column that loadHolidays filters on.
                mDayInfo.setHolidayFlag(cursor.getInt(cursor.getColumnIndex("Holiday_Flag")));
                mDayInfo.setVarjam(cursor.getString(cursor.getColumnIndex("Varjam")));
                mDayInfo.setSubhaTime(cursor.getString(cursor.getColumnIndex("subha_time")));
                mDayInfo.setKaran(cursor.getString(cursor.getColumnIndex("karan")));
                mDayInfo.setYoga(cursor.getString(cursor.getColumnIndex("yoga")));
                mDayInfo.setDurmuhurtalu(cursor.getString(cursor.getColumnIndex("durmuhurtalu")));
                mDayInfo.setAmrutaGadiyalu(cursor.getString(cursor.getColumnIndex("amrutha_gadiyalu")));
                mDayInfo.setCesareanMuhurtalu(cursor.getString(cursor.getColumnIndex("cesarean_muhurtalu")));
            }
        }
        cursor.close();
        db.close();

        return mDayInfo;
    }

}
