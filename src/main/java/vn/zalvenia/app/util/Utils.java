/*
 * Static helpers used across the app for debug logging, ending the process, reaching
 * SharedApplication, wrapping HTML for WebViews, screen metrics and dp conversion, number
 * formatting, URL checks and colours. They keep no state, and those taking a Context read only its
 * resources or application context.
 */
package vn.zalvenia.app.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;

import vn.zalvenia.app.Constraint.Config;
import vn.zalvenia.app.SharedApplication;

public class Utils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The message is dropped unless Config.IS_DEBUG is true.
     */
    public static void log(String tag, String msg) {
        if (Config.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Ends the app's own process; killProcess, not System.exit, so a host JVM is never stopped.
     */
    public static void killApp(boolean killSafely) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static SharedApplication getMyApplication(Context context) {
        // Throws ClassCastException if the manifest's application class is not SharedApplication.
        return (SharedApplication) context.getApplicationContext();
    }

    /**
     * Wraps the content in a page for the WebViews; densityDpi scales the page as for that screen
     * density.
     */
    public static String generateHtml2(String content, int densityDpi) {
        // The img rule keeps pictures inside the screen width at their own aspect ratio; content
        // goes in as-is, so it must already be HTML.
        return "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width, target-densitydpi=" + densityDpi + "\"/>"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + content + "</body></html>";
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display's density factor: at density 1.5, 10 dp gives 15.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String doubleFloatParseToIntString(Double value) {
        // Math.round rounds halves toward positive infinity, so 2.5 gives "3" and -2.5 gives "-2";
        // null gives an empty string.
        return value == null ? "" : String.valueOf(Math.round(value));
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isValidUrl(String url) {
        // matches() needs the whole string to be a web URL, and null gives false.
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }

    public static int getColorWrapper(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }
}
