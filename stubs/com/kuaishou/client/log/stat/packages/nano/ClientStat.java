// Stand-in for the vendor client-log protocol's stat messages.
package com.kuaishou.client.log.stat.packages.nano;

public final class ClientStat {
    public static class StatPackage {
    }
}
