/*
 * Checks that opening the home activity schedules exactly one periodic reminder job, then runs
 * that job as the platform job service would and inspects the notification it posts. The request
 * is found in the job manager's stored requests and run synchronously through JobProxy.Common. Its
 * effect is then read back from Robolectric's shadow notification manager.
 */
package net.elneren.braingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.elneren.braingame.reminder.ReminderSyncJob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The periodic reminder the home screen schedules, run as android-job's JobService runs it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @After
    public void tearDown() throws Exception {
        // The same LaunchTest.reset the other test classes call around each test.
        LaunchTest.reset();
    }

    @Test
    public void homeSchedulesOneReminderThatPostsAProblem() {
        Application app = RuntimeEnvironment.getApplication();
        JobManager jobs = JobManager.instance();
        // The activity is set up twice and one request is still found below, so a second launch
        // does not add another reminder.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        Set<JobRequest> requests = jobs.getAllJobRequests();
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertEquals(ReminderSyncJob.TAG, request.getTag());
        assertTrue(request.isPeriodic());
        assertEquals(TimeUnit.DAYS.toMillis(14), request.getIntervalMs());

        // Through JobProxy.Common for this request's id, the pending request is fetched and marked
        // starting before executeJobRequest runs it; the returned result shows the job finished
        // with success.
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("test"), request.getJobId());
        JobRequest pending = common.getPendingRequest(true, false);
        common.markStarting(pending);
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(pending, null));

        // The reminder is looked up by the notification id it posts under, 111; its title must be
        // the app name.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(111);
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        String text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The reminder_txt template is filled with a pattern for a problem such as "12 + 7 = ?",
        // so the text matches for any numbers and any of the four operators.
        assertTrue(text, text.matches(app.getString(R.string.reminder_txt, "\\d+ [-+x/] \\d+ = \\?")));
        // The notification's tap intent opens the home activity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
