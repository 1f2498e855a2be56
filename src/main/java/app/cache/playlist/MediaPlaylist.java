/*
 * Plain holder for one media playlist: its URI, index, version, duration and ordered segments,
 * with a total duration summed from the segments. Equality and hashing use only the URI.
 */
package app.cache.playlist;

import java.util.ArrayList;
import java.util.List;

public class MediaPlaylist {
    public String uri = "";
    public int index = 0;
    public int version = 3;
    public float duration;
    public List<MediaSegment> segments = new ArrayList<>();
    public long timestamp;

    public MediaPlaylist() {
    }

    public MediaPlaylist(String url) {
        this.uri = url;
    }

    /**
     * The sum is kept in floating point and truncated only once at the end: segments of 4.5
     * and 4.5 give 9.
     */
    public long getTotalDuration() {
        double totalDuration = 0;
        for (MediaSegment segment : segments) {
            totalDuration += segment.duration;
        }
        // Fractional seconds are dropped, not rounded, so a sum of 9.9 returns 9.
        return (long) totalDuration;
    }

    public String getFirstSegmentUrl() {
        // A null or empty segment list returns null instead of throwing.
        if (segments != null && segments.size() > 0) {
            return segments.get(0).url;
        }
        return null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<MediaSegment> getSegments() {
        return segments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaPlaylist) {
            MediaPlaylist playlist = (MediaPlaylist) obj;
            // A null uri makes this return false for every argument.
            return uri != null && uri.equals(playlist.uri);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing on the uri alone matches equals, so playlists with the same uri collide in hash
        // sets and maps.
        return uri != null ? uri.hashCode() : 0;
    }
}
