/*
 * Declares the HTTP calls as Retrofit methods. Each one returns an unexecuted Call whose result is
 * the raw ResponseBody, so callers parse the JSON themselves. Paths are relative to the base URL
 * of the Retrofit instance.
 */
package vn.zalvenia.app.webservice;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Interface định nghĩa các phương thức HTTP cần thiết phục vụ nghiệp vụ
 */
public interface RetrofitHttpService {

    /**
     * An absolute URL passed here replaces the base URL entirely.
     */
    @GET
    Call<ResponseBody> getContentViaUrl(@Url String cookieUrl);

    /**
     * Path values are URL-encoded, so a "/" in the command code is sent as %2F rather than as a
     * segment break.
     */
    @GET("{CMD_CODE}")
    Call<ResponseBody> getList(@Path("CMD_CODE") String commandCode);


    @GET("point/info/{id}")
    Call<ResponseBody> getPointInfo(@Path("id")  String id);

    @GET("layer/user/{id}")
    Call<ResponseBody> getLayerUser(@Path("id") String id);

    @GET("point/lo/geojson/{id}")
    Call<ResponseBody> getLoGeojson(@Path("id") String id);

    @GET("point/lo/info/{id}")
    Call<ResponseBody> getLoInfo(@Path("id") String id);

    @GET("layer/list")
    Call<ResponseBody> getLayerList();

    /**
     * A null search string omits the q parameter.
     */
    @GET("point/search")
    Call<ResponseBody> searchPoint(@Query("q") String search);


    /**
     * Build the body with RetrofitHttpUtils.createRequestBody so it carries the JSON content type.
     */
    @POST("{CMD_CODE}")
    Call<ResponseBody> getContentByPostMethod(@Path("CMD_CODE") String path,
                                              @Body RequestBody requestBody);
}
