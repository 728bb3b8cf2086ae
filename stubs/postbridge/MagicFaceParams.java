// Stand-in for the post SDK's parameters of the "preloadMagicFace" JS call.
package postbridge;

public class MagicFaceParams {
    public String mMagicFaceId;
}
