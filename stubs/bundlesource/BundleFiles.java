// Stand-in for the React Native container's (KRN) bundle file lookup: where an installed bundle's script is.
package bundlesource;

import java.io.File;

import kxbbundle.KxbBundleInfo;

public class BundleFiles {
    public final File bundleFile;

    private BundleFiles(File bundleFile) {
        this.bundleFile = bundleFile;
    }

    public static BundleFiles resolve(KxbBundleInfo bundleInfo) {
        return new BundleFiles(new File(bundleInfo.getInstallDir(), "index.android.bundle"));
    }
}
