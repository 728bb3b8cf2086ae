// Stand-in for the vendor album SDK's media player.
package albumplayer;

public interface Player {
}
