package vn.zalvenia.app.ui.youtube;

/**
 * A compile-time constant, so its value is inlined into each class that reads it. Changing it
 * means rebuilding those classes.
 */
public class DeveloperKey {

    /**
     * API key enabled for the YouTube Data API v3 service.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";

}
