/*
 * Declares no methods; VideoLoader implements it without gaining any behavior.
 */
package app.video.listing.loader;

public interface VideoLoadHandler {
}
