// Stand-in for the vendor (Kwai "Wayne") player's build parameters: the address to play (the tag and where to start
// are taken and not used).
package playerbuild;

public class PlayerBuildData {

    public String url;

    public PlayerBuildData(String tag) {
    }

    public PlayerBuildData setNormalUrl(String url, int type) {
        this.url = url;
        return this;
    }

    public PlayerBuildData setBizFt(String bizFt) {
        return this;
    }

    public PlayerBuildData setStartPlayType(int startPlayType) {
        return this;
    }

    public PlayerBuildData setStartPosition(long startPosition) {
        return this;
    }
}
