// Stand-in for the Yoda JS bridge framework's icon parameter bean (the icon URL a JS dialog shows).
package jsbeans;

public class JsIconParams {
    public String icon;
}
