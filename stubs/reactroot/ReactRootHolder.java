// Stand-in for the React Native container's (KRN) contract of a view that is a React root.
package reactroot;

public interface ReactRootHolder {
}
