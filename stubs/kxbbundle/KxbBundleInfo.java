// Stand-in for the KXB bundle SDK's installed bundle: id, version code and the folder its files are in.
package kxbbundle;

import java.io.File;

public class KxbBundleInfo {
    private final String bundleId;
    private final int versionCode;
    private final File installDir;

    public KxbBundleInfo(String bundleId, int versionCode, File installDir) {
        this.bundleId = bundleId;
        this.versionCode = versionCode;
        this.installDir = installDir;
    }

    public String getBundleId() {
        return bundleId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public File getInstallDir() {
        return installDir;
    }
}
