/*
 * Holds one video's fields as plain strings, each with a getter and a setter, and all null until
 * set. It is Serializable, so a whole item can be put into a fragment's arguments Bundle.
 */
package app.config;

import java.io.Serializable;

/**
 * One search result: the video's id, watch URL, texts, thumbnail and channel.
 */
public class VideoItem implements Serializable {

    /**
     * The id and the url are stored separately, and nothing here derives one from the other.
     */
    private String id;
    private String url;
    private String title;
    private String description;
    private String thumbnail;
    private String channelName;
    private String channelURL;
    /**
     * The length is kept as ready-made text, which a search row shows as it is, not as a parsed
     * number.
     */
    private String length;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelURL() {
        return channelURL;
    }

    public void setChannelURL(String channelURL) {
        this.channelURL = channelURL;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
