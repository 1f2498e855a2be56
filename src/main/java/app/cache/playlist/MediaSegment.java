/*
 * Data for one playlist segment: its URL, key and byte-range details, init-map URI and duration,
 * ordered by name.
 */
package app.cache.playlist;

import android.net.Uri;
import android.text.TextUtils;

import app.util.file.CoroutineUtils;

public class MediaSegment implements Comparable {
    public int index;
    public String name;
    public String url;

    public String keyUri;
    public String iv;
    public String keyFormat;

    public String byteRange;
    public String mapUri;

    public float duration;

    public boolean isEncrypted;
    public boolean hasInit;
    public boolean hasByteRange;

    public String getInitFileName() {
        String path = "";
        // The result is "init_video_" plus the index plus a suffix that toFileSuffix derives from
        // the URL's last path segment in lower case. With an empty URL or path it is only the
        // prefix and the index, for example "init_video_3".
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                path = CoroutineUtils.toFileSuffix(lastPathSegment.toLowerCase());
            }
        }
        return new StringBuilder("init_video_").append(index).append(path).toString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int compareTo(Object obj) {
        MediaSegment seg = (MediaSegment) obj;
        // Ordering uses the name alone, so a segment with a null name throws NullPointerException
        // when compared.
        return this.name.compareTo(seg.name);
    }

    @Override
    public String toString() {
        return new StringBuilder("duration=").append(duration).append(", index=").append(index).append(", name=").append(name).toString();
    }
}
