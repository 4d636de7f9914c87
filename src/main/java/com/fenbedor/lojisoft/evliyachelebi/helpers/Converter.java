package com.fenbedor.lojisoft.evliyachelebi.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's dates, such as 2017-11-07T15:04:00+03:00, into the texts the screens show.
 * The time is shown as the server sent it.
 */
public class Converter {

    public static String stringToShortDate(String date) {
        return convert(date, "dd.MM.yyyy");
    }

    public static String stringToLongDate(String date) {
        return convert(date, "dd.MM.yyyy HH:mm");
    }

    private static String convert(String date, String pattern) {
        if (date == null || date.length() < 19)
            return date == null ? "" : date;
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat(pattern, Locale.US).format(server.parse(date.substring(0, 19)));
        } catch (ParseException e) {
            return date;
        }
    }
}
