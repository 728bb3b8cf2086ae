// Stand-in for the KXB bundle SDK's installed bundle: version code and the folder its files are in.
package kxbbundle;

import java.io.File;

public class KxbBundleInfo {
    private final int versionCode;
    private final File installDir;

    public KxbBundleInfo(int versionCode, File installDir) {
        this.versionCode = versionCode;
        this.installDir = installDir;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public File getInstallDir() {
        return installDir;
    }
}
