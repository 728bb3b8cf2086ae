// Stand-in for the post SDK's parameters of the "selectImage" JS call (nothing of them is read).
package postbridge;

public class SelectImageParams {
}
