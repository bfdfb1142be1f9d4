/*
 * Models a URL put together by HttpUrlBuilder, keeping the builder's rendered string together with
 * its host, resolved port and percent-decoded path segments. Equality and hashing use only that
 * string. percentDecode returns a plain substring when nothing in its range needs decoding, and
 * decodeAll applies it to each path segment.
 */
package app.net.http;

import okio.Buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpUrl {

    public final String url;
    public final String host;
    public final int port;
    public final List<String> pathSegments;

    public HttpUrl(HttpUrlBuilder builder, HttpUrlAccess access) {
        percentDecode("", 0, 0, false);
        percentDecode("", 0, 0, false);
        this.url = builder.toString();
        this.host = builder.host;
        // A builder port of -1 means unset, so the scheme's default is used: 80 for http, 443 for
        // https, and -1 for any other scheme.
        this.port = builder.port != -1 ?
                    builder.port :
                    HttpUrl.defaultPort(
                            builder.scheme);

        // Segments are decoded with '+' kept as a literal character.
        this.pathSegments = decodeAll(builder.pathSegments, false);
    }

    public static String percentDecode(
            String encoded,
            int pos,
            int limit,
            boolean plusIsSpace
    ) {
        // Scans for the first character that needs decoding; the slow path copies the plain prefix
        // [pos, i) before decoding from there.
        for (int i = pos; i < limit; i++) {
            char c = encoded.charAt(i);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                // Slow path: the character at i requires decoding!
                Buffer out =
                        new Buffer();
                out.writeUtf8(
                        encoded,
                        pos,
                        i);
                while (i < limit) {
                    int codePoint = encoded.codePointAt(i);
                    // A '%' followed by two hex digits becomes one byte, e.g. "%41" yields 0x41,
                    // and i moves past all three characters. A '%' without two valid hex digits
                    // falls through and is copied as itself.
                    if (codePoint == '%' && i + 2 < limit) {
                        int d1 = hexDigitToInt(encoded.charAt(i + 1));
                        int d2 = hexDigitToInt(encoded.charAt(i + 2));
                        if (d1 != -1 && d2 != -1) {
                            out.writeByte(
                                    (d1 << 4) + d2);
                            i += 2;
                            i += Character.charCount(codePoint);
                            continue;
                        }
                    }
                    else if (codePoint == '+' && plusIsSpace) {
                        out.writeByte(' ');
                        i++;
                        continue;
                    }
                    out.writeUtf8CodePoint(codePoint);
                    i += Character.charCount(codePoint);
                }
                // The bytes are read back as UTF-8, so a multi-byte sequence such as %C3%A9
                // becomes a single character.
                return out.readUtf8();
            }
        }

        // Fast path: no characters in [pos..limit) required decoding.
        return encoded.substring(
                pos,
                limit);
    }

    public static int hexDigitToInt(char c) {
        // Letters 'a' to 'f' in either case map to 10 to 15, e.g. 'c' gives 12; any other
        // character gives -1.
        if (c >= '0' && c <= '9') { return c - '0'; }
        if (c >= 'a' && c <= 'f') { return c - 'a' + 10; }
        if (c >= 'A' && c <= 'F') { return c - 'A' + 10; }
        return -1;
    }

    public static int defaultPort(String scheme) {
        if (scheme.equals("http")) { return 80; }
        if (scheme.equals("https")) { return 443; }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HttpUrl && ((HttpUrl) o).url.equals(
                url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }

    public final List<String> decodeAll(
            List<String> encodedPathSegments,
            boolean plusAsSpace
    ) {
        ArrayList<String> result = new ArrayList<>(
                encodedPathSegments.size());
        for (String s : encodedPathSegments) {
            result.add(s != null ?
                       percentDecode(
                               s,
                               0,
                               s.length(),
                               plusAsSpace) :
                       null);
        }
        // The returned list is read-only, and null segments are kept in their positions.
        return Collections.unmodifiableList(result);
    }

    /**
     * Builder for {@code HttpUrl}.
     */
    public static final class HttpUrlBuilder {

        public String host;
        public String scheme;

        public int port = -1;

        public final List<String> pathSegments = new ArrayList<>();

        public HttpUrlBuilder() {
            pathSegments.add("");
        }

        /**
         * Returns the URL for this builder.
         */
        @Override
        public String toString() {
            final StringBuilder result = new StringBuilder();

            result.append(scheme).append("://");

            if (host.indexOf(':') != -1) {
                // Host is an IPv6 address.
                result.append('[').append(host).append(']');
            }
            else {
                result.append(host);
            }

            int effectivePort =
                    port != -1 ?
                    port :
                    HttpUrl.defaultPort(
                            scheme);

            // The port is written only when it differs from the scheme default, e.g. https on 8443
            // gives ":8443" while https on 443 adds nothing.
            if (effectivePort != HttpUrl.defaultPort(
                    scheme)) {
                result.append(':').append(effectivePort);
            }

            List<String> pathSegments = this.pathSegments;
            for (int i = 0, size = pathSegments.size(); i < size; i++) {
                result.append('/').append(pathSegments.get(i));
            }

            return result.toString();
        }
    }
}
