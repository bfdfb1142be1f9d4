/*
 * Holds one Handler bound to the looper of the constructing thread.
 */
package app.js.evaluator;

import android.os.Handler;

public class ResultPoster {
    public final Handler handler;

    public ResultPoster() {
        this.handler = new Handler();
    }
}
