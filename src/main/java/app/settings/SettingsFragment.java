/*
 * Builds the settings screen, with an about row that opens the configured about URL in a web-view
 * screen and a notification switch stored under the "notification" preference. Each switch change
 * is written to the shared preferences first and then handed to PushSdk as a SubscriptionTask.
 * That task runs at once when the SDK is ready, or else it is wrapped in a numbered PendingTask
 * and either queued or submitted to the SDK's pending-task executor.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.AppConstants;
import c.i.PushSdk;
import c.i.SubscriptionTask;

import com.arena.esportes.ContainerActivity;
import com.arena.esportes.MainApplication;
import com.arena.esportes.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class SettingsFragment extends Fragment {
    public SwitchMaterial notificationSwitch;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public RelativeLayout aboutRow;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        prefs = getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);

        aboutRow = root.findViewById(R.id.row_about);
        aboutRow.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), ContainerActivity.class);
            intent.putExtra("screen", "webview");
            intent.putExtra("url", MainApplication.from(getContext()).getSettings().getAboutUrl());
            startActivity(intent);
        });

        notificationSwitch = root.findViewById(R.id.notificationSwitch);
        // A missing preference counts as enabled, so a fresh install shows the switch on.
        boolean isNotificationEnabled = prefs.getBoolean("notification", true);
        // The state is set before the listener is attached, so restoring it neither rewrites the
        // preference nor sends a subscription change.
        notificationSwitch.setChecked(isNotificationEnabled);

        notificationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor = prefs.edit();
            prefsEditor.putBoolean("notification", isChecked);
            // apply stores the value in the background and returns at once, and the value is kept
            // whether or not the SDK call below goes ahead.
            prefsEditor.apply();
            // When PushSdk blocks this call, the change lives only in the preference.
            if (!PushSdk.isCallBlocked("setSubscription()")) {
                SubscriptionTask task = new SubscriptionTask(isChecked);
                // The task runs now only if the SDK has an app context and is not holding tasks
                // back; otherwise it waits.
                if (PushSdk.appContext != null && !PushSdk.shouldDelayTasks()) {
                    task.run();
                } else {
                    PushSdk.log(PushSdk.LogLevel.ERROR,
                            "OneSignal.init has not been called. Moving subscription action to a waiting task queue.",
                            null);
                    PushSdk.PendingTask pendingTask = new PushSdk.PendingTask(task);
                    // Each pending task takes the next value of the shared counter, which the log
                    // lines below report.
                    pendingTask.taskId = PushSdk.lastTaskId.incrementAndGet();
                    ExecutorService executor = PushSdk.pendingTaskExecutor;
                    // Without an executor the task waits in PushSdk's queue, and with a running
                    // executor it is submitted there.
                    if (executor == null) {
                        PushSdk.log(PushSdk.LogLevel.INFO,
                                new StringBuilder("Adding a task to the pending queue with ID: ")
                                        .append(pendingTask.taskId).toString(),
                                null);
                        PushSdk.taskQueue.add(pendingTask);
                    } else if (!executor.isShutdown()) {
                        PushSdk.log(PushSdk.LogLevel.INFO,
                                new StringBuilder("Executor is still running, add to the executor with ID: ")
                                        .append(pendingTask.taskId).toString(),
                                null);
                        try {
                            PushSdk.pendingTaskExecutor.submit(pendingTask);
                        } catch (RejectedExecutionException e) {
                            PushSdk.log(PushSdk.LogLevel.INFO,
                                    new StringBuilder("Executor is shutdown, running task manually with ID: ")
                                            .append(pendingTask.taskId).toString(),
                                    null);
                            // If the executor refuses it, the task runs here on the calling
                            // thread, which for a switch listener is the main thread.
                            pendingTask.run();
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        return root;
    }
}
