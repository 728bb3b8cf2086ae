/*
 * Holds the auto-retry timer settings that Gson fills from JSON keys matching each field name; a
 * fresh instance has every field at zero, including enabled.
 */
package app.settings;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration for IM auto-retry timer
 */
public class AutoRetryConfig implements Serializable {

    @SerializedName("intervalInitialS")
    public int intervalInitialS;

    @SerializedName("intervalRatio")
    public int intervalRatio;

    @SerializedName("repeatLimit")
    public int repeatLimit;


    @SerializedName("enabled")
    public int enabled = 0;

}
