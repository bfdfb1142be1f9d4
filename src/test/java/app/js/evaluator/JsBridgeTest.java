/*
 * Checks that results the page script sends back through the bridge reach the pending callback
 * once each. The test takes the bridge object registered on the evaluator's web view, sets a
 * callback, sends a plain result and a repeat, then sets the callback again and sends a result
 * that marks an error. It expects one result and one error, with the marker removed.
 */
package app.js.evaluator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.js.evaluator.interfaces.EvaluatorCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Test
    public void resultAndErrorReachThePendingCallbackOnce() {
        EvaluatorState state = new EvaluatorState(RuntimeEnvironment.getApplication());
        WebView webView = ((WebViewEvaluatorView) state.evaluatorView).webView;
        // The page script calls this object by name.
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("evgeniiJsEvaluator");
        List<String> seen = new ArrayList<>();
        EvaluatorCallback callback = new EvaluatorCallback() {
            @Override
            public void onResult(String res) {
                seen.add("result:" + res);
            }

            @Override
            public void onError(String err) {
                seen.add("error:" + err);
            }
        };

        // The pending callback is a slot that each delivery empties, so it is set again before
        // each expected delivery.
        state.pendingCallback.set(callback);
        bridge.returnResultToJava("42");
        // A second report finds no pending callback and is dropped.
        bridge.returnResultToJava("43");
        state.pendingCallback.set(callback);
        // A result that begins with the bridge's own registered name marks a script error; that
        // prefix is removed and the rest goes to onError.
        bridge.returnResultToJava("evgeniiJsEvaluatorExceptionReferenceError: x is not defined");
        // Idling the main looper runs anything the bridge posted there before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("result:42", "error:ReferenceError: x is not defined"), seen);
    }
}
