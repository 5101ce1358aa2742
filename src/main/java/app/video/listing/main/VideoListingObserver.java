/*
 * Declares no methods; the presenter casts its instance to SearchObserver.
 */
package app.video.listing.main;

public interface VideoListingObserver {
}
