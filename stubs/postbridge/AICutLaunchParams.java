// Stand-in for the post SDK's parameters of the "launchAICut" JS call.
package postbridge;

public class AICutLaunchParams {
    public Object mAICutParams;
}
