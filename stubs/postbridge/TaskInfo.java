// Stand-in for the post SDK's music answer of the "getRandomMusicIdFromKSwitchKey" JS call: a music id and its type.
package postbridge;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    public String mId;
    public int mType;

    public TaskInfo(String id, int type) {
        mId = id;
        mType = type;
    }

    @Override
    public String toString() {
        return "TaskInfo{mId=" + mId + ", mType=" + mType + "}";
    }
}
