/*
 * Background job that posts a reminder notification containing a random arithmetic problem. It
 * builds the problem text, wraps it in a big-text notification that opens MainActivity when
 * tapped, and posts it under a fixed id. MainActivity schedules it periodically, and
 * ReminderJobCreator creates it from TAG.
 */
package net.elneren.braingame.reminder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.evernote.android.job.Job;

import net.elneren.braingame.MainActivity;
import net.elneren.braingame.R;
import net.elneren.braingame.util.Problem;

public class ReminderSyncJob extends Job {
    /**
     * MainActivity schedules with this tag, and ReminderJobCreator matches it, so both must use
     * the same value.
     */
    public static final String TAG = "reminder_job";

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        Problem equation = new Problem().generateRandomProblem();
        // Renders the problem as "number1 op number2 = ?", for example 7 and 3 with an operation
        // value of "+" give "7 + 3 = ?".
        String newEquation = String.format("%d %s %d = ?", equation.getNumber1(), equation.getOperation().getValue(), equation.getNumber2());
        // Tapping the notification launches MainActivity, and auto-cancel removes the notification
        // at the same time.
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0,
                new Intent(getContext(), MainActivity.class), 0);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.setBigContentTitle(getContext().getString(R.string.app_name));
        bigStyle.bigText(getContext().getString(R.string.reminder_txt, newEquation));


        Notification notification = new NotificationCompat.Builder(getContext())
                .setContentTitle(getContext().getString(R.string.app_name))
                .setContentText(getContext().getString(R.string.reminder_txt, newEquation))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.ic_launcher_round)
                .setShowWhen(true)
                .setStyle(bigStyle)
                .setColor(getContext().getResources().getColor(R.color.colorPrimary))
                .setSound(alarmSound)
                .setLocalOnly(true)
                .build();

        // The fixed id 111 makes each run replace the previous reminder instead of stacking a new
        // one.
        NotificationManagerCompat.from(getContext())
                .notify(111, notification);
        // Returns success on every run, so the periodic schedule keeps going.
        return Result.SUCCESS;
    }
}
