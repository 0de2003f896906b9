/*
 * Runs when the process starts, before any screen, so JobManager exists and can build the reminder
 * job through ReminderJobCreator whenever it is scheduled or run.
 */
package net.elneren.braingame;

import android.app.Application;

import com.evernote.android.job.JobManager;

import net.elneren.braingame.reminder.ReminderJobCreator;

/**
 * Creates the JobManager that MainActivity schedules the reminder with, and registers the creator
 * of the reminder job.
 */
public class BrainGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        JobManager.create(this).addJobCreator(new ReminderJobCreator());
    }
}
