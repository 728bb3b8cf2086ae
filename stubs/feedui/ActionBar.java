// Stand-in for the vendor feed-detail plugin's action bar.
package feedui;

public class ActionBar {
}
