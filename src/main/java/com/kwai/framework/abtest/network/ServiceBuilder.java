package com.kwai.framework.abtest.network;

import com.smile.gifshow.annotation.plugin.Factory;

/**
 * Builds the AbTestApiService registered under IOC key -1888538300.
 */
public class ServiceBuilder extends Factory {
    @Override
    public Object newInstance() {
        return new abtest.AbTestApiService();
    }
}
