// Stand-in for the post SDK's parameters of the "postAtlas2" JS call: the images of the post and its task id.
package postbridge;

import java.util.List;

public class TaskInput {
    public List<String> mImagePaths;
    public String mTaskId;

    @Override
    public String toString() {
        return "TaskInput{mTaskId=" + mTaskId + ", mImagePaths=" + mImagePaths + "}";
    }
}
