// Stand-in for the React Native container's (KRN) preload manager: its scene types and the ids of the bundles
// being preloaded.
package com.kuaishou.krn.bundle.preload;

import java.util.concurrent.CopyOnWriteArraySet;

public class KrnReactRootPreloadManager {
    public static final CopyOnWriteArraySet<String> preloadingBundleIds = new CopyOnWriteArraySet<>();

    public enum SceneType {
        OTHER
    }
}
