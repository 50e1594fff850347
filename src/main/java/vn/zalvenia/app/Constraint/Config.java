/*
 * Gathers app-wide constants: string keys shared by code that stores or passes values under them,
 * folder names, a debug switch, and one mutable bitmap map.
 */
package vn.zalvenia.app.Constraint;

import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;

public class Config {
    public static final boolean IS_DEBUG = false;
    public static final String KEY_USERNAME = "us";
    public static final String KEY_KEY = "key";
    public static final String KEY_PASSWORD = "pw";
    public static final String KEY_IS_REMEMBER = "irp";
    public static final String KEY_INDEX = "index";
    public static final String KEY_INDEX_SEX= "sex";
    public static final String KEY_INDEX_YEAR= "year";
    public static final String KEY_URL = "url";
    public static final String KEY_IS_SHOW = "isShow";
    public static final String SAVE_FOLDER = "3DArtMap";
    /**
     * Joins the save folder and cache with the platform separator, giving 3DArtMap/cache on
     * Android; this is a relative path with no base directory.
     */
    public static final String CACHE_FOLDER = SAVE_FOLDER + File.separator + "cache";
    /**
     * Static and shared across the process, so every bitmap put here stays reachable until its
     * entry is removed.
     */
    public static HashMap<String, Bitmap> cacheImage = new HashMap<String, Bitmap>();
    public static final String KEY_ITEM = "item";
    public static final String KEY_ZODIAC = "zodiac";
}
