// Stand-in for the React Native container's (KRN) plugin callback subscription.
package plugin;

public interface Subscription {
}
