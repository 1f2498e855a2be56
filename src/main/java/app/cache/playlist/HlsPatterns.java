/*
 * Regular expressions that pull values out of HLS playlist tag lines, each capturing the value in
 * group 1.
 */
package app.cache.playlist;

import java.util.regex.Pattern;

public class HlsPatterns {
    public static final Pattern TARGET_DURATION_PATTERN = Pattern.compile("#EXT-X-TARGETDURATION:(\\d+)\\b");
    public static final Pattern EXTINF_PATTERN = Pattern.compile("#EXTINF:([\\d\\.]+)\\b");
    public static final Pattern VERSION_PATTERN = Pattern.compile("#EXT-X-VERSION:(\\d+)\\b");
    public static final Pattern MEDIA_SEQUENCE_PATTERN = Pattern.compile("#EXT-X-MEDIA-SEQUENCE:(\\d+)\\b");
    /**
     * A method matches only when it is followed by optional spaces and then a comma or the end, so
     * "METHOD=AES-128," matches but "METHOD=AES-1280" does not.
     */
    public static final Pattern METHOD_PATTERN =  Pattern.compile("METHOD=(NONE|AES-128|SAMPLE-AES|SAMPLE-AES-CENC|SAMPLE-AES-CTR)\\s*(,|$)");
    public static final Pattern KEY_FORMAT_PATTERN =  Pattern.compile("KEYFORMAT=\"(.+?)\"");
    public static final Pattern URI_PATTERN =  Pattern.compile("URI=\"(.+?)\"");
    /**
     * The IV value runs until a comma, dot or asterisk.
     */
    public static final Pattern IV_PATTERN =  Pattern.compile("IV=([^,.*]+)");
    public static final Pattern BYTE_RANGE_PATTERN = Pattern.compile("BYTERANGE=\"(\\d+(?:@\\d+)?)\\b\"");
}
