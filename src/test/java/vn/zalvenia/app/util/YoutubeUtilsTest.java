/*
 * Pins how YoutubeUtils.getVideoId finds the id in watch links (v anywhere in the query), youtu.be
 * links and embed paths, even without a scheme; other hosts, even with a v parameter, and null
 * give an empty string.
 */
package vn.zalvenia.app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class YoutubeUtilsTest {

    @Test
    public void videoIdFromLinkForms() {
        assertEquals("Zq1xY2wV3uT", YoutubeUtils.getVideoId("https://www.youtube.com/watch?v=Zq1xY2wV3uT"));
        assertEquals("Zq1xY2wV3uT", YoutubeUtils.getVideoId("https://m.youtube.com/watch?feature=share&v=Zq1xY2wV3uT&t=5"));
        assertEquals("Zq1xY2wV3uT", YoutubeUtils.getVideoId("https://youtu.be/Zq1xY2wV3uT?t=10"));
        assertEquals("Zq1xY2wV3uT", YoutubeUtils.getVideoId("youtube.com/embed/Zq1xY2wV3uT"));
        assertEquals("", YoutubeUtils.getVideoId("https://example.com/video/cong-chinh.mp4"));
        assertEquals("", YoutubeUtils.getVideoId("https://example.com/watch?v=Zq1xY2wV3uT"));
        assertEquals("", YoutubeUtils.getVideoId(null));
    }
}
