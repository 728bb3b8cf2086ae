// Stand-in for the React Native container's (KRN) contract of a fragment that hosts a KRN page fragment.
package host;

public interface PluginInstance {
}
