// Stand-in for the Google ads SDK's cache entry (renamed, not served): holds what the factory builds it from.
package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

public class Entry {
    public final EntryConfig config;
    public final Clock clock;
    public final String name;

    public Entry(EntryConfig config, Clock clock, String name) {
        this.config = config;
        this.clock = clock;
        this.name = name;
    }
}
