package com.kwai.framework.network.cronet;

/**
 * Named only by the IOC tables (com.kwai.asuka.ioc); nothing calls a member of it.
 */
public class CronetManagerImpl {
}
