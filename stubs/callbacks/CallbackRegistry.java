// Stand-in for the Google measurement SDK's callback registry (renamed, not served): only the members the bundled code calls.
package callbacks;

public class CallbackRegistry {
    public interface Callback {
    }
}
