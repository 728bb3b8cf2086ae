// Stand-in for the vendor (Kwai "Wayne") player's build parameters: the tag and the address to play.
package com.kwai.video.wayne.player.builder;

public class PlayerBuildData {

    public final String tag;
    public String url;

    public PlayerBuildData(String tag) {
        this.tag = tag;
    }

    public PlayerBuildData setNormalUrl(String url, int type) {
        this.url = url;
        return this;
    }
}
