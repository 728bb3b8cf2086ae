// Stand-in for the post SDK's answer to the "selectImage" JS call: the result code and the picked images' paths.
package postbridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectResult implements Serializable {
    public int mResult;
    public int mReturnCount;
    public final List<String> mImagePaths;

    public ImageSelectResult(int capacity) {
        mImagePaths = new ArrayList<>(capacity);
    }
}
