// Stand-in for the vendor (Kwai) player kernel set-up: the stand-in player needs none.
package com.kwai.framework.player.core;

public final class KernelPlayerInitializer {

    private KernelPlayerInitializer() {
    }

    public static void initialize(Object kernelPlayer) {
    }
}
