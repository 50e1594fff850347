/*
 * Pulls the YouTube video id out of a link with one anchored regex.
 */
package vn.zalvenia.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUtils {
    private static final Pattern VIDEO_ID = Pattern.compile(
            "^(?:https?://)?(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([A-Za-z0-9_-]{11})(?:[?&#/].*)?$");

    /**
     * The 11-character id of a youtube.com/watch?v=, youtu.be/ or youtube.com/embed/ link; "" for
     * anything else.
     */
    public static String getVideoId(String url) {
        if (url == null) {
            return "";
        }
        Matcher m = VIDEO_ID.matcher(url.trim());
        return m.matches() ? m.group(1) : "";
    }
}
