/*
 * Robolectric calls onSetupApplicationState once per test, so tearing Glide down there makes the
 * next use of Glide build a fresh instance for the new application.
 */
package device;

import com.bumptech.glide.Glide;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up each test's application and empties the main looper, ends the image
 * loads of the test before, so that none delivers a thumbnail into the next test. Registered in
 * META-INF/services.
 */
public class ImageLoaderTearDown implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Glide.tearDown();
    }
}
