/*
 * Orders threads so the preferred one always comes last; every other pair is ordered by descending
 * thread id.
 */
package adsdk.internal.core;

import java.util.Comparator;

public final class ThreadIdComparator implements Comparator {

    public final Thread preferredThread;

    public ThreadIdComparator(Thread preferredThread) {
        this.preferredThread = preferredThread;
    }

    // The preferred thread sorts last; all other threads sort by descending id.
    @Override
    public int compare(Object x, Object y) {
        Thread a = (Thread)x;
        Thread b = (Thread)y;

        if (a == b) {
            return 0;
        } else if (a == preferredThread) {
            return 1;
        } else if (b == preferredThread) {
            return -1;
        } else {
            long a_id = a.getId();
            long b_id = b.getId();
            // Ids 7 and 4 give -1, placing 7 before 4; equal ids give 0.
            return b_id < a_id ? -1 : (b_id == a_id ? 0 : 1);
        }
    }
}
