// Stand-in for a parameter/result bean of the Yoda JS bridge framework's platform bridges.
package bridgebeans;

public class AppInfo {
}
