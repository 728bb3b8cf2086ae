// Stand-in for the KDS bundle patcher's file names inside a patch folder.
package kdspatch;

public final class FileNames {
    public static final String deltaFileName = "delta.json";
}
