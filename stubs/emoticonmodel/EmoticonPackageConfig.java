// Stand-in for the vendor emotion SDK's package config (id and package icon URLs).
package emoticonmodel;

public class EmoticonPackageConfig {
    public String id;
    public String smallImageUrl;
    public String smallImageUrlDarkMode;
}
