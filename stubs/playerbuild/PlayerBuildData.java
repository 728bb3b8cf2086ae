// Stand-in for the vendor (Kwai "Wayne") player's build parameters: the tag, the address to play and where to start.
package playerbuild;

public class PlayerBuildData {

    public final String tag;
    public String url;
    public String bizFt;
    public int startPlayType;
    public long startPosition;

    public PlayerBuildData(String tag) {
        this.tag = tag;
    }

    public PlayerBuildData setNormalUrl(String url, int type) {
        this.url = url;
        return this;
    }

    public PlayerBuildData setBizFt(String bizFt) {
        this.bizFt = bizFt;
        return this;
    }

    public PlayerBuildData setStartPlayType(int startPlayType) {
        this.startPlayType = startPlayType;
        return this;
    }

    public PlayerBuildData setStartPosition(long startPosition) {
        this.startPosition = startPosition;
        return this;
    }
}
