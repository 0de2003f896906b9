/*
 * Maps job tags to jobs for the android-job scheduler: only the reminder tag yields a
 * ReminderSyncJob, and any other tag returns null.
 */
package net.elneren.braingame.reminder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class ReminderJobCreator implements JobCreator {

    @Override
    @Nullable

    public Job create(@NonNull String tag) {
        switch (tag) {
            case ReminderSyncJob.TAG:
                return new ReminderSyncJob();

            default:
                return null;
        }
    }
}
