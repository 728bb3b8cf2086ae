// Stand-in for the post SDK's id check: an id is valid when it is not blank.
package postutil;

public final class TaskIdUtils {
    private TaskIdUtils() {
    }

    public static boolean isValid(String id) {
        return id != null && !id.trim().isEmpty();
    }
}
