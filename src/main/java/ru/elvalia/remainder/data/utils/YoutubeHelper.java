package ru.elvalia.remainder.data.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeHelper {

    /**
     * The id after watch?v= (or &v=) of a youtube.com link, or the path of a youtu.be link.
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/)([\\w-]+)");

    /**
     * Returns null when the link holds no video id.
     */
    public static String getIdFromYoutubeLink(String url) {
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }
}
