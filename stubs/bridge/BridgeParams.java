// Stand-in for the Yoda JS bridge framework's call parameters (the JSON text JS passed).
package bridge;

public class BridgeParams {
    public String data;
}
