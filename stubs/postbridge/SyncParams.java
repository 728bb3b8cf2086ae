// Stand-in for a parameter bean of the post SDK's JS bridge (the JSON a page passes); no member of it is read.
package postbridge;

public class SyncParams {
}
