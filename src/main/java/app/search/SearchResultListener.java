/*
 * Receives the parsed video list, which is empty when a search fails.
 */
package app.search;

import java.util.List;

import app.config.VideoItem;

public interface SearchResultListener {
    void onVideosParsed(List<VideoItem> videoItems);
}
