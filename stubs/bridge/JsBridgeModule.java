// Stand-in for the Yoda JS bridge framework's bridge module: a set of JS functions under one namespace.
package bridge;

public interface JsBridgeModule {
    String getNameSpace();
}
