// Stand-in for the vendor emotion SDK's emoticon package: takes its values and keeps none (nothing reads them).
package emoticonmodel;

import java.util.List;

public class EmoticonPackage {
    public void setMId(String id) {
    }

    public void setMType(int type) {
    }

    public void setMEmotions(List<?> emotions) {
    }

    public void setMPackageImageSmallUrl(String url) {
    }

    public void setMPackageImageSmallUrlDarkMode(String url) {
    }
}
