// Stand-in for the vendor feed-detail plugin's base plugin type.
package common;

public interface DetailBase {
}
