// Stand-in for the video stream extractor's stream (not served): a downloadable stream's address
// and format.
package media.stream.model;

public class StreamItem {

    public final String url;
    public final Format format;

    public StreamItem(String url, Format format) {
        this.url = url;
        this.format = format;
    }

    public static class Format {
        public final String suffix;
        public final String quality;

        public Format(String suffix, String quality) {
            this.suffix = suffix;
            this.quality = quality;
        }
    }
}
