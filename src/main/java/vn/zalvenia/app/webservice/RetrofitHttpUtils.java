/*
 * Wraps a JSON string, or an object serialized to JSON, as a request body typed application/json
 * in UTF-8 for the POST call.
 */
package vn.zalvenia.app.webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitHttpUtils {

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody createRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    public static RequestBody createRequestBody(Object json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        String stringJson = gson.toJson(json);
        return RequestBody.create(JSON, stringJson);
    }
}
