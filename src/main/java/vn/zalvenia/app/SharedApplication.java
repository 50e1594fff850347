/*
 * Serves as the Android Application subclass and as a static access point to it: each constructor
 * call records the newest instance, which the static helpers use to reach system services. On
 * create it sets IPv4-preferring system properties and then configures the shared Universal Image
 * Loader. It also sends low-memory callbacks to listeners held by weak reference, pruning cleared
 * ones as it goes. It keeps a selected index and a string list for other code to share.
 */
package vn.zalvenia.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SharedApplication extends Application {

    /**
     * Volatile so a write on one thread is seen by reads on others; nothing in this class reads or
     * writes it.
     */
    public static volatile boolean isShowingDialog = false;
    public static ImageLoader uilImageLoader = ImageLoader.getInstance();
    /**
     * The static initializer builds one instance, and each later constructor call overwrites this
     * field, so getInstance returns the most recently constructed instance.
     */
    private static SharedApplication ourInstance = new SharedApplication();
    /**
     * Starts at -1 until setSelectedIndex is called.
     */
    private int _selectedIndexItem = -1;
    private List<String> listData;
    /**
     * Weak references let a listener be garbage collected without unregistering; cleared entries
     * are dropped in unregisterOnLowMemoryListener and onLowMemory.
     */
    private ArrayList<WeakReference<OnLowMemoryListener>> mLowMemoryListeners = new ArrayList<WeakReference<OnLowMemoryListener>>();

    public SharedApplication() {
        ourInstance = this;
    }


    public static SharedApplication getInstance() {
        return ourInstance;
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) ourInstance.getSystemService(Context.WIFI_SERVICE);
    }

    public static LayoutInflater getLayoutInflater() {
        return (LayoutInflater) ourInstance.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void registerOnLowMemoryListener(OnLowMemoryListener onLowMemoryListener) {
        if (onLowMemoryListener != null) {
            this.mLowMemoryListeners.add(new WeakReference<OnLowMemoryListener>(onLowMemoryListener));
        }
    }

    /**
     * Removes every entry that equals the listener by identity, plus any cleared ones. The index
     * advances only when nothing is removed, because remove shifts later items left. Example: [A,
     * cleared, B] with A gives i=0 removing A, i=0 removing the cleared entry, then i=0 keeps B
     * and i=1 ends the loop, leaving [B].
     */
    public void unregisterOnLowMemoryListener(OnLowMemoryListener onLowMemoryListener) {
        if (onLowMemoryListener != null) {
            int i = 0;
            while (i < mLowMemoryListeners.size()) {
                OnLowMemoryListener l = mLowMemoryListeners.get(i).get();
                if (l == null || l == onLowMemoryListener) {
                    mLowMemoryListeners.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        OnLowMemoryListener listener;
        // Uses the same advance-only-on-keep pattern, so listeners are called in registration
        // order and cleared references are removed along the way.
        for (int i = 0; i < mLowMemoryListeners.size(); ) {
            listener = mLowMemoryListeners.get(i).get();
            if (listener == null) {
                mLowMemoryListeners.remove(i);
            } else {
                listener.onLowMemoryReceived();
                i++;
            }
        }
    }

    @TargetApi(9)
    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before initImageLoader so they are in place before any image download
        // opens a connection.
        System.setProperty("java.net.preferIPv6Addresses", "false");
        System.setProperty("java.net.preferIPv4Addresses", "true");
        initImageLoader(getApplicationContext());
    }

    public void setSelectedIndex(int value) {
        _selectedIndexItem = value;
    }

    public int getSelectedIndex() {
        return _selectedIndexItem;
    }

    /**
     * Thread priority is NORM_PRIORITY - 2, which is 5 - 2 = 3; LIFO loads the most recently
     * requested image first. The memory cache keeps one size per image, disk files are named by
     * MD5, and the disk cache is capped at 104857600 bytes. This must run before uilImageLoader is
     * used.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024) // 100 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        uilImageLoader.init(config);
    }

    public interface OnLowMemoryListener {
        void onLowMemoryReceived();
    }


    /**
     * Stores the list reference as given, so later changes by the caller are seen through
     * getListData.
     */
    public void setListData(List<String> listData) {
        this.listData = listData;
    }

    public List<String> getListData() {
        return listData;
    }
}
