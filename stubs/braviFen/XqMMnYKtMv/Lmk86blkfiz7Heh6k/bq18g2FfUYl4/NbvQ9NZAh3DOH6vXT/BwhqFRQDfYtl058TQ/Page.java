// Stand-in for a Google ads SDK internal type (renamed, not served): the bundled code only names it.
package braviFen.XqMMnYKtMv.Lmk86blkfiz7Heh6k.bq18g2FfUYl4.NbvQ9NZAh3DOH6vXT.BwhqFRQDfYtl058TQ;

public class Page {
}
