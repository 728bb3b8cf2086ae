// Stand-in for the post SDK's parameters of the "selectImage" JS call (nothing of them is read).
package m20;

public class SelectImageParams {
}
