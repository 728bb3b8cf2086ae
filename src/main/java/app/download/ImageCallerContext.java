/*
 * Builds one shared CallerContext in the static initializer, tagged with the ":kl-features:home"
 * feature string, and exposes it as a static field.
 */
package app.download;

import com.velbeno.image.callercontext.CallerContext;

import org.jetbrains.annotations.NotNull;

public final class ImageCallerContext {

    @NotNull
    public static final ImageCallerContext INSTANCE = new ImageCallerContext();

    public static final CallerContext callerContext;

    static {
        CallerContext.Builder builder = CallerContext.newBuilder();
        builder.setFeature(":kl-features:home");
        callerContext = builder.build();
    }
}
