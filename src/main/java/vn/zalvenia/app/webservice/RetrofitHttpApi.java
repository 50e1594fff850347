/*
 * Builds the Retrofit service lazily for the current host and reuses it until the host changes or
 * reset is called.
 */
package vn.zalvenia.app.webservice;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Shared Retrofit entry point. Callers reset it, set the base URL (ending in "/") and then take
 * the service, which answers on the main looper.
 */
public enum RetrofitHttpApi {
    INSTANCE;

    /**
     * One OkHttpClient serves every rebuilt service, so its connections are shared across host
     * changes.
     */
    private final OkHttpClient client = new OkHttpClient();
    private String hostUrl;
    private RetrofitHttpService service;

    public void reset() {
        hostUrl = null;
        service = null;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
        service = null;
    }

    public RetrofitHttpService EmozikHttpService() {
        // The service is built on first use after a host change; with no host set, Retrofit's
        // baseUrl rejects the null.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(hostUrl)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(RetrofitHttpService.class);
        }
        return service;
    }
}
