// Stand-in for the Google ads SDK's cache entry set (renamed, not served): holds the set the factory builds it from.
package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

import java.util.Set;

public class EntrySet {
    public final Set<Reference<Page>> entries;

    public EntrySet(Set<Reference<Page>> entries) {
        this.entries = entries;
    }
}
