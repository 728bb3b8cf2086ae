package auth.wechat;

import fz1.c_2;
import fz1.e_2;
import fz1.o_2;

import oauth.WechatAuthResult;

import model.Response;

import xu1.z_2;

public interface WechatAuthService {

  /**
   * Sends an authorization code under key "code" to the authByCode path.
   */
  @e_2
  @o_2("n/wechat/oauth2/authByCode")
  z_2<Response<WechatAuthResult>> authByCode(@c_2("code") String code);

}
