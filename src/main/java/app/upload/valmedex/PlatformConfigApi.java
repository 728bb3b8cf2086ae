/*
 * Retrofit endpoint that fetches platform configuration for a user, device and platform, sent as
 * the user_id, device_id and platform query parameters.
 */
package app.upload.valmedex;

import retrofit2.http.GET;
import retrofit2.http.Query;

import apimodel.PlatformConfigResponse;

import netmodel.Response;
import io.reactivex.Observable;

public interface PlatformConfigApi {
    @GET("app/config/platform/config")
    Observable<Response<PlatformConfigResponse>> getPlatformConfig(@Query("user_id") String userId, @Query("device_id") String deviceId, @Query("platform") String platform);
}
