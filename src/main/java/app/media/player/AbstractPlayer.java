/*
 * Base for players: holds the required non-null listener and the prepared flag that gates playback
 * calls.
 */
package app.media.player;

public abstract class AbstractPlayer implements Player {

    public PlayerListener listener;
    public boolean prepared;

    public AbstractPlayer(PlayerListener listener) {
        if (listener == null)
            throw new IllegalArgumentException();
        this.listener = listener;
    }
}
