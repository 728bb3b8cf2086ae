package boost;

import java.io.File;

/** Where the boost engine finds the system tools it runs. */
public final class BoostConfig {
    private BoostConfig() {
    }

    /** The path of the named tool in the system's binaries. */
    public static String getCommand(String name) {
        return new File("/system/bin", name).getPath();
    }
}
