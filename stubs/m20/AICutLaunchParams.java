// Stand-in for the post SDK's parameters of the "launchAICut" JS call.
package m20;

public class AICutLaunchParams {
    public Object mAICutParams;
}
