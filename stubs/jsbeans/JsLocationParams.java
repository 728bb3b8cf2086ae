// Stand-in for the Yoda JS bridge framework's location request of a page.
package jsbeans;

public class JsLocationParams {
    public String biz;
    public String updateLocationScene;
    public String alertScene;
    public String statKey;
    public boolean noReGeoCode;
    public String title;
    public String content;
}
