// Stand-in for the post SDK's parameters of the "getRandomMusicIdFromKSwitchKey" JS call: the switch key of the list.
package postbridge;

public class RandomMusicParams {
    public String mKswitchKey;
}
