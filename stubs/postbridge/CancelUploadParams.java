// Stand-in for the post SDK's parameters of the "cancelJsInjectUpload" JS call: the ids of the uploads.
package postbridge;

import java.util.List;

public class CancelUploadParams {
    public List<String> mTaskIds;
}
