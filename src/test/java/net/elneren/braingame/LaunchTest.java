/*
 * Follows a cold start through the launcher intent. The splash title scales from 0 to 1 over three
 * seconds of looper time, then hides, and the splash starts the home screen and finishes. Its
 * static helpers are shared with the other tests to reset singletons, reached through reflection,
 * between runs.
 */
package net.elneren.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.bumptech.glide.Glide;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobManager;

import java.lang.reflect.Field;

import net.elneren.braingame.util.SharedPreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher does and follows it from the splash to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Sets a static field to null through reflection; f.set(null, ...) works only for static
     * fields and throws NullPointerException on an instance field.
     */
    public static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Drops the static state android-job, Glide and the profile keep across tests. */
    public static void reset() throws Exception {
        Glide.tearDown();
        // Clearing JobManager's stored instance means the next test's JobManager.create starts
        // from none.
        clear(JobManager.class, "instance");
        clear(SharedPreferencesHelper.class, "_instance");
        // Cached JobApi proxies are dropped so that none carries over into the next test.
        for (JobApi api : JobApi.values()) api.invalidateCachedProxy();
    }

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void launcherOpensSplashThenHome() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The launcher activity is taken from the resolved launcher intent, so the test fails if
        // another activity becomes the launcher.
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, splashClass);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(splashClass, launch).create();
        View title = controller.get().findViewById(R.id.textView);
        // After create alone the title's scale is 0; three seconds of main-looper time later it is
        // 1 and the title is gone.
        assertEquals(0f, title.getScaleX(), 0f);
        Activity splash = controller.start().postCreate(null).resume().visible().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1f, title.getScaleX(), 0f);
        assertEquals(View.GONE, title.getVisibility());

        Intent home = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home intent the splash sent is used to build MainActivity, whose back view must be
        // hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.back).getVisibility());
        System.out.println("home screen: " + main.getTitle());
    }
}
