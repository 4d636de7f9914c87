package com.fenbedor.lojisoft.evliyachelebi.helpers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the server's dates, such as 2017-11-07T15:04:00+03:00, into the texts the screens show.
 * The time is shown as the server sent it. Also encodes a search text for a URL.
 */
public class Converter {

    public static String stringToShortDate(String date) {
        return convert(date, "dd.MM.yyyy");
    }

    public static String stringToLongDate(String date) {
        return convert(date, "dd.MM.yyyy HH:mm");
    }

    /** The text as a UTF-8 query value, a space as %20; null gives "". */
    public static String encodeUrl(String text) {
        if (text == null)
            return "";
        try {
            // URLEncoder writes a space as "+". A "+" in the text itself is already %2B, so this
            // replace touches only spaces.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    private static String convert(String date, String pattern) {
        // Anything shorter than 19 characters, the length of yyyy-MM-ddTHH:mm:ss, comes back
        // unchanged.
        if (date == null || date.length() < 19)
            return date == null ? "" : date;
        try {
            SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Only the first 19 characters are parsed, so the offset is dropped. For example,
            // 2017-11-07T15:04:00+03:00 gives 07.11.2017 15:04. Text that can't be parsed comes
            // back as it was.
            return new SimpleDateFormat(pattern, Locale.US).format(server.parse(date.substring(0, 19)));
        } catch (ParseException e) {
            return date;
        }
    }
}
