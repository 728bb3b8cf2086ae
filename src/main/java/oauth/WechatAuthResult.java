package oauth;

/** Body of the WeChat authByCode answer; no caller reads a field of it. */
public class WechatAuthResult {
}
