// Stand-in for the post SDK's parameters of the "cropImage" JS call (the image, the crop's shape and the button texts).
package postbridge;

public class CropImageParams {
    public String mCallback;
    public String mBase64Image;
    public String mImageUrl;
    public int mMaxWidth;
    public int mMaxHeight;
    public int mAspectX;
    public int mAspectY;
    public int mMarginSide;
    public boolean mCircle;
    public String mFinishText;
    public String mCancelText;
}
