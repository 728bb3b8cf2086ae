// Stand-in for the React Native container's (KRN) init item (one task run when a React instance is set up).
package krnmanager;

public class InitItem {
}
