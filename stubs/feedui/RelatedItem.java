// Stand-in for the vendor feed-detail plugin's related item.
package feedui;

public class RelatedItem {
}
