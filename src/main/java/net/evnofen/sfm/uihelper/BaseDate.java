package net.evnofen.sfm.uihelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date and time kept in a Calendar. The text forms are the ones the screens show and the
 * service sends: dd.MM.yyyy, dd.MM.yyyy HH:mm and dd.MM.yyyy HH:mm:ss.
 */
public class BaseDate {

    private static final String[] FORMATS = {"dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy HH:mm", "dd.MM.yyyy"};

    private final Calendar OrjinalTarih = Calendar.getInstance();

    public BaseDate() {
    }

    /**
     * Text in none of the three forms gives the start of 1970, which the screens treat as unset.
     */
    public BaseDate(String Tarih) {
        OrjinalTarih.setTimeInMillis(0);
        for (String format : FORMATS) {
            try {
                SimpleDateFormat parser = new SimpleDateFormat(format, Locale.getDefault());
                parser.setLenient(false);
                OrjinalTarih.setTime(parser.parse(Tarih.trim()));
                return;
            } catch (ParseException | NullPointerException ignored) {
            }
        }
    }

    public BaseDate(Calendar Tarih) {
        OrjinalTarih.setTimeInMillis(Tarih.getTimeInMillis());
    }

    private String format(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(OrjinalTarih.getTime());
    }

    public String getGunAyYil() {
        return format("dd.MM.yyyy");
    }

    public String getGunAyYilSaatDakika() {
        return format("dd.MM.yyyy HH:mm");
    }

    public String getGunAyYilSaatDakikaSaniye() {
        return format("dd.MM.yyyy HH:mm:ss");
    }

    public String getSaatDakika() {
        return format("HH:mm");
    }

    public int getYil() {
        return OrjinalTarih.get(Calendar.YEAR);
    }

    /**
     * Moves this date by the given number of days, in place.
     */
    public void addDaysToDate(int Gun) {
        OrjinalTarih.add(Calendar.DAY_OF_MONTH, Gun);
    }

    public Calendar getOrjinalTarihCalendar() {
        return OrjinalTarih;
    }
}
