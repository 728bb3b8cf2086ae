// Stand-in for the music model's type of a music (its numeric value as the pages know it).
package com.kuaishou.android.model.music;

public enum MusicType {
    UNKNOWN(0);

    public final int mValue;

    MusicType(int value) {
        mValue = value;
    }
}
