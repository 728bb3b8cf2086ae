// Stand-in for the vendor emotion SDK's emoticon package.
package emoticonmodel;

import java.util.List;

public class EmoticonPackage {
    private String mId;
    private int mType;
    private List<?> mEmotions;
    private String mPackageImageSmallUrl;
    private String mPackageImageSmallUrlDarkMode;

    public void setMId(String id) {
        mId = id;
    }

    public void setMType(int type) {
        mType = type;
    }

    public void setMEmotions(List<?> emotions) {
        mEmotions = emotions;
    }

    public void setMPackageImageSmallUrl(String url) {
        mPackageImageSmallUrl = url;
    }

    public void setMPackageImageSmallUrlDarkMode(String url) {
        mPackageImageSmallUrlDarkMode = url;
    }
}
