package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

/**
 * Empty final class with no state or methods, so only its type matters.
 */
public final class CacheMarker {}
