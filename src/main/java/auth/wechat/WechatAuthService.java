/*
 * Retrofit interface that exchanges an authorization code for a WechatAuthResult through a
 * form-encoded POST to a fixed endpoint.
 */
package auth.wechat;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import oauth.WechatAuthResult;

import netmodel.Response;

import io.reactivex.Observable;

public interface WechatAuthService {

  @FormUrlEncoded
  @POST("n/wechat/oauth2/authByCode")
  Observable<Response<WechatAuthResult>> authByCode(@Field("code") String code);

}
