package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

/**
 * Single-method contract: implementers report a size through size().
 */
public interface Sized {
    int size();
}
