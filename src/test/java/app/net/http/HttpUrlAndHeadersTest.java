/*
 * Checks percent decoding on substrings, the text of a URL built from a builder and its decoded
 * path segments, and the text form of a header list. Each URL case edits the same builder and
 * builds a new HttpUrl from it, so later cases keep the earlier path segments.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlAndHeadersTest {

    @Test
    public void percentDecoding() {
        // Only indexes 1 to 8 are decoded, which drops the outer x's; with the flag false, '+'
        // stays '+'.
        assertEquals("a b+c", HttpUrl.percentDecode("xa%20b+cx", 1, 8, false));
        // With the flag true, '+' decodes to a space.
        assertEquals("a b c", HttpUrl.percentDecode("a%20b+c", 0, 7, true));
        // Multi-byte UTF-8, and a '%' not followed by two hex digits stays as it is.
        assertEquals("caf\u00e9 %zz 100%", HttpUrl.percentDecode("caf%C3%A9 %zz 100%", 0, 18, false));

        HttpUrl.HttpUrlBuilder builder = new HttpUrl.HttpUrlBuilder();
        builder.scheme = "http";
        // The IPv6 host is expected in brackets in the URL text.
        builder.host = "::1";
        builder.port = 8080;
        builder.pathSegments.set(0, "a%2Fb");
        builder.pathSegments.add("c+d%21");
        HttpUrl url = new HttpUrl(builder, null);
        // toString keeps the segments encoded as given, while pathSegments holds them decoded: %2F
        // becomes "/" and %21 becomes "!".
        assertEquals("http://[::1]:8080/a%2Fb/c+d%21", url.toString());
        assertEquals(8080, url.port);
        assertEquals(Arrays.asList("a/b", "c+d!"), url.pathSegments);

        builder.scheme = "https";
        builder.host = "example.com";
        // A port of -1 means the scheme's default: 443 for https, and no port is written in the
        // text.
        builder.port = -1;
        HttpUrl defaultPort = new HttpUrl(builder, null);
        assertEquals("https://example.com/a%2Fb/c+d%21", defaultPort.toString());
        assertEquals(443, defaultPort.port);
    }

    @Test
    public void headersText() {
        Headers.HeadersBuilder builder = new Headers.HeadersBuilder();
        builder.namesAndValues.addAll(Arrays.asList("Content-Type", "text/html", "X-Empty", ""));
        Headers headers = new Headers(builder, null);
        // Each pair is written as "name: value" and a newline, even when the value is empty.
        assertEquals("Content-Type: text/html\nX-Empty: \n", headers.toString());
        // A builder with no pairs gives an empty string.
        assertEquals("", new Headers(new Headers.HeadersBuilder(), null).toString());
    }
}
