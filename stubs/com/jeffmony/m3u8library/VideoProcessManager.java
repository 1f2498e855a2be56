// Stand-in for com.jeffmony.m3u8library (its FFmpeg core is not served here): "merges" a local HLS
// playlist into one file by joining its init segment and media segments, in playlist order. That
// is a playable file for MPEG-TS and fMP4 segments, with no remuxing.
package com.jeffmony.m3u8library;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

public final class VideoProcessManager {
  private static final VideoProcessManager INSTANCE = new VideoProcessManager();
  private static final Pattern MAP_URI = Pattern.compile("#EXT-X-MAP:.*URI=\"([^\"]+)\"");

  public static VideoProcessManager getInstance() {
    return INSTANCE;
  }

  /** Returns (true, null) once outputPath holds the joined segments, else (false, the error). */
  public Pair<Boolean, String> transformM3U8ToMp4(String inputPath, String outputPath) {
    File playlist = new File(inputPath);
    List<File> parts = new ArrayList<>();
    try (BufferedReader reader = new BufferedReader(new FileReader(playlist))) {
      String line;
      while ((line = reader.readLine()) != null) {
        line = line.trim();
        Matcher map = MAP_URI.matcher(line);
        if (map.find()) {
          parts.add(resolve(playlist, map.group(1)));
        } else if (!line.isEmpty() && !line.startsWith("#")) {
          parts.add(resolve(playlist, line));
        }
      }
    } catch (IOException e) {
      return new Pair<>(false, "cannot read " + inputPath + ": " + e.getMessage());
    }
    if (parts.isEmpty()) {
      return new Pair<>(false, "no segments in " + inputPath);
    }
    byte[] buffer = new byte[64 * 1024];
    try (OutputStream out = new FileOutputStream(outputPath)) {
      for (File part : parts) {
        try (InputStream in = new FileInputStream(part)) {
          int n;
          while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
          }
        }
      }
    } catch (IOException e) {
      new File(outputPath).delete();
      return new Pair<>(false, e.getMessage());
    }
    return new Pair<>(true, null);
  }

  private static File resolve(File playlist, String uri) {
    String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    File file = new File(path);
    return file.isAbsolute() ? file : new File(playlist.getParentFile(), path);
  }
}
