// Stand-in for the Google ads SDK's clock provider (renamed, not served): only the members the bundled code calls.
package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

public final class ClockFactory {
    public static Clock create() {
        return new Clock();
    }
}
