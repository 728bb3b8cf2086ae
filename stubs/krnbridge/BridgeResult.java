// Stand-in for the React Native container's (KRN) bridge result (code 1 is success).
package krnbridge;

import java.io.Serializable;

public class BridgeResult implements Serializable {
    public int mResult;
}
