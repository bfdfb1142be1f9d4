package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

/**
 * Checked exception with no fields or constructors of its own, so only its type carries meaning.
 */
public final class CacheException extends Exception {}
