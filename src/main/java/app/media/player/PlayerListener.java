/*
 * Callbacks a player relays from its engine, each passing the player; buffering arrives as a
 * fraction 0..1.
 */
package app.media.player;

public interface PlayerListener {

    void onPrepared(Player player);

    void onBufferingUpdate(Player player, float percent);

    void onError(Player player, int what, int extra);

    void onCompletion(Player player);

    void onVideoSizeChanged(Player player, int width, int height);

    void onSeekComplete(Player player);

    void onInfo(Player player, int what, int extra);
}
