/*
 * Checks that the observer turns an activity's lifecycle calls into app states and passes
 * configuration changes to its own hook. An anonymous subclass records both; it is registered on
 * the application for activity callbacks and for component callbacks. A Robolectric activity is
 * run from setup through destroy, and then the application receives a configuration change and a
 * low-memory call.
 */
package app.sdk.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.appodeal.ads.utils.app.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleObserverTest {

    @Test
    public void activityLifecycleBecomesAppStatesAndConfigChangesReachTheirHook() {
        List<AppState> states = new ArrayList<>();
        List<Configuration> configurations = new ArrayList<>();
        AppLifecycleObserver observer = new AppLifecycleObserver() {
            @Override
            public void dispatchAppState(Activity activity, AppState appState) {
                states.add(appState);
            }

            @Override
            public void handleConfigurationChanged(Configuration configuration) {
                configurations.add(configuration);
            }
        };
        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(observer);
        application.registerComponentCallbacks(observer);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // setup covers create, start and resume; pause, stop and destroy follow, so six states are
        // expected in lifecycle order.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop().destroy();

        // Saving instance state adds no state to the list.
        assertEquals(Arrays.asList(AppState.Created, AppState.Started, AppState.Resumed,
                AppState.Paused, AppState.Stopped, AppState.Destroyed), states);

        Configuration configuration = new Configuration();
        application.onConfigurationChanged(configuration);
        // Low memory reaches neither the configuration hook nor the state list.
        application.onLowMemory();
        assertEquals(1, configurations.size());
        // The hook receives the same Configuration object that the application got, not a copy.
        assertSame(configuration, configurations.get(0));
        assertEquals(6, states.size());
    }
}
