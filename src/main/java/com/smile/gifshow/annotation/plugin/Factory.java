package com.smile.gifshow.annotation.plugin;

/**
 * Builds the object registered under one IOC key.
 */
public abstract class Factory {
    public abstract Object newInstance();
}
