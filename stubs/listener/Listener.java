// Stand-in for the React Native container's (KRN) log listener contract.
package listener;

public interface Listener {
}
