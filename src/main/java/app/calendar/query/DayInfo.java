/*
 * Holds one row of the calendar table as public fields, written through setters by HolidayQuery.
 * Only date has a getter, so callers read the other fields directly.
 */
package app.calendar.query;

public class DayInfo {

    /**
     * Text key matched against the table's date column, in whatever format the database stores it.
     */
    public String date;
    /**
     * Day and year are read with getInt. They stay 0 when no row was loaded.
     */
    public int day;
    public String month;
    public int year;
    public String weekday;
    public String teluguYearName;
    public String teluguMonth;

    /**
     * Like every String field here, this stays null when the column is NULL or when no matching
     * row was loaded.
     */
    public String ruthulu;
    public String getDate() {
        return date;
    }

    public void setAmrutaGadiyalu(String amrutaGadiyalu) {
        this.amrutaGadiyalu = amrutaGadiyalu;
    }

    public void setAyanam(String ayanam) {
        this.ayanam = ayanam;
    }

    public void setCesareanMuhurtalu(String cesareanMuhurtalu) {
        this.cesareanMuhurtalu = cesareanMuhurtalu;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDurmuhurtalu(String durmuhurtalu) {
        this.durmuhurtalu = durmuhurtalu;
    }

    public void setFestivals(String festivals) {
        this.festivals = festivals;
    }

    public void setHolidayFlag(int holidayFlag) {
        this.holidayFlag = holidayFlag;
    }

    public void setHolidays(String holidays) {
        this.holidays = holidays;
    }

    public void setImportantDays(String importantDays) {
        this.importantDays = importantDays;
    }

    public void setKaran(String karan) {
        this.karan = karan;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNakshatra(String nakshatra) {
        this.nakshatra = nakshatra;
    }

    public void setRuthulu(String ruthulu) {
        this.ruthulu = ruthulu;
    }

    public void setSubhaTime(String subhaTime) {
        this.subhaTime = subhaTime;
    }

    public void setSuriyaAshtham(String suriyaAshtham) {
        this.suriyaAshtham = suriyaAshtham;
    }

    public void setSuriyaUdhayam(String suriyaUdhayam) {
        this.suriyaUdhayam = suriyaUdhayam;
    }

    public void setTeluguMonth(String teluguMonth) {
        this.teluguMonth = teluguMonth;
    }

    public void setTeluguYearName(String teluguYearName) {
        this.teluguYearName = teluguYearName;
    }

    public void setThithi(String thithi) {
        this.thithi = thithi;
    }

    public void setVarjam(String varjam) {
        this.varjam = varjam;
    }

    public void setVirathaDays(String virathaDays) {
        this.virathaDays = virathaDays;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setYoga(String yoga) {
        this.yoga = yoga;
    }

    /**
     * A DayInfo built by HolidayQuery.loadHolidays has only date and holidays set. Every other
     * field, including these, keeps its default of null or 0 there.
     */
    public String ayanam;
    public String importantDays;
    public String virathaDays;
    public String festivals;
    public String suriyaUdhayam;
    public String suriyaAshtham;
    public String karan;
    public String thithi;
    public String nakshatra;
    /**
     * Holiday text for the day. It is the one field besides date that loadHolidays fills.
     */
    public String holidays;
    /**
     * Holds the Holiday_Flag column read as an int. loadHolidays selects only the rows whose flag
     * equals '1'.
     */
    public int holidayFlag;
    public String varjam;
    public String subhaTime;
    public String yoga;
    public String durmuhurtalu;
    public String amrutaGadiyalu;
    public String cesareanMuhurtalu;

}
