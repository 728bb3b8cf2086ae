package app.settings;

import java.io.Serializable;

import ik.c_2;

/**
 * Configuration for IM auto-retry timer
 */
public class AutoRetryConfig implements Serializable {

    @c_2("intervalInitialS")
    public int intervalInitialS;

    @c_2("intervalRatio")
    public int intervalRatio;

    @c_2("repeatLimit")
    public int repeatLimit;


    @c_2("enabled")
    public int enabled = 0;

}
