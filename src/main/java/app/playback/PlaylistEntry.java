/*
 * Immutable record of one item that can be queued: its id, title, description and stream URL. url
 * may be null; PlayerViewModelTest shows that such an entry is passed over when matching by URL
 * and is queued without a URL.
 */
package app.playback;

/**
 * One entry of the playlist that loadItem matches and queues.
 */
public final class PlaylistEntry {
    public final String itemId;
    public final String title;
    public final String description;
    public final String url;

    public PlaylistEntry(String itemId, String title, String description, String url) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.url = url;
    }
}
