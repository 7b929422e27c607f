/*
 * Pulls two things out of HTML strings: the src values of img tags, found by a regex scan, and the
 * visible text, produced by Android's HTML parser.
 */
package com.obroro.sanzhanmao.utils;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichUtils {
    /**
     * Group 1 stops at the first quote, whitespace or '>'. Quoted and unquoted values both match,
     * and CASE_INSENSITIVE lets <IMG SRC='a.png'> yield a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']?([^\"'\\s>]+)",
            Pattern.CASE_INSENSITIVE);

    /**
     * The src of every img tag, in document order.
     */
    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> list = new ArrayList<>();
        // Null or empty input returns an empty, mutable list rather than null.
        if (TextUtils.isEmpty(html)) {
            return list;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * The plain text of the html, images dropped, trimmed.
     */
    public static String returnOnlyText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString();
        // fromHtml leaves the object-replacement character where each img stood, so removing it
        // keeps images out of the text.
        return text.replace("\uFFFC", "").trim();
    }
}
