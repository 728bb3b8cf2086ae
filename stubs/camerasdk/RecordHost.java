// Stand-in for the camera SDK's recording host handed to the post bridge's record calls (nothing of it is used).
package camerasdk;

public class RecordHost {
}
