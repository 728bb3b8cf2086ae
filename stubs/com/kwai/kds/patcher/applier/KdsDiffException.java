// Stand-in for the KDS bundle patcher's failure (a patch that can't be applied or verified).
package com.kwai.kds.patcher.applier;

import java.io.IOException;

public class KdsDiffException extends IOException {
    public KdsDiffException(String message) {
        super(message);
    }
}
