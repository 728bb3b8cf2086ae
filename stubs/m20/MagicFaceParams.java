// Stand-in for the post SDK's parameters of the "preloadMagicFace" JS call.
package m20;

public class MagicFaceParams {
    public String mMagicFaceId;
}
