package app.upload.valmedex;

import retrofit2.http.GET;
import retrofit2.http.Query;

import apimodel.PlatformConfigResponse;

import netmodel.Response;
import xu1.z_2;

public interface PlatformConfigApi {
    @GET("app/config/platform/config")
    z_2<Response<PlatformConfigResponse>> getPlatformConfig(@Query("user_id") String userId, @Query("device_id") String deviceId, @Query("platform") String platform);
}
