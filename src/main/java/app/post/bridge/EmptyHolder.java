/*
 * Holds one shared instance, exposed as INSTANCE, and carries no state.
 */
package app.post.bridge;

import org.jetbrains.annotations.NotNull;

public final class EmptyHolder {
    @NotNull
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
