/*
 * Retrofit interface for the login server's token calls. Each method posts a form-encoded body and
 * returns an Observable of the server's Response wrapper. LoginApiFactory builds it on the app's
 * API host.
 */
package loginapi;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import java.util.Map;

import anonymousresponse.AnonymousTokenResult;
import io.reactivex.Observable;
import loginresponse.BindCheckResult;
import loginresponse.PassTokenResult;
import netmodel.Response;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Tag;

/**
 * The login server's token calls (IOC key 1559932927).
 */
public interface LoginApi {
    /**
     * The RequestTiming travels as a request tag, not as a form field.
     */
    @FormUrlEncoded
    @POST("app/account/token/refresh")
    Observable<Response<PassTokenResult>> refreshPassToken(@FieldMap Map<String, String> params, @Tag RequestTiming timing);

    /**
     * visitorToken goes as one named field beside the extra field map.
     */
    @FormUrlEncoded
    @POST("app/account/visitor/refresh")
    Observable<Response<AnonymousTokenResult>> refreshToken(@Field("visitorToken") String token, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/account/visitor")
    Observable<Response<AnonymousTokenResult>> fetchAnonymousToken(@Field("visitorToken") String visitorToken, @Tag RequestTiming timing);

    @FormUrlEncoded
    @POST("app/account/mobile/checkBind")
    Observable<Response<BindCheckResult>> checkBind(@FieldMap Map<String, Object> params);
}
