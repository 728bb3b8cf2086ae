// Stand-in for the vendor feed-detail plugin's detail view.
package detailview;

public class DetailView {
}
