package com.privevel.SIMdeviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Test support: runs the main screen as the app does after its splash, and reaches its pages.
 */
public final class MainScreen {
    private MainScreen() {
    }

    /**
     * Starts the process lifecycle as Android does at a process start (the manifest's provider),
     * then creates, starts and resumes MainActivity and runs what it posted.
     */
    public static ActivityController<MainActivity> start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.privevel.SIMdeviceinfo.lifecycle-process");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Moves the pager to a page (TabPagerAdapter's order) and returns that page's fragment. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity activity, int position) {
        activity.viewPager.setCurrentItem(position, false);
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Answers the activity's last permission request as Android's permission screen would: every
     * permission asked gets the result (PERMISSION_GRANTED also grants them), then what the answer
     * posted runs.
     */
    public static void answerPermissions(Activity activity, int result) {
        ShadowActivity shadow = shadowOf(activity);
        String[] asked = shadow.getLastRequestedPermission().requestedPermissions;
        if (result == PackageManager.PERMISSION_GRANTED) {
            grant(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // The request started the permission screen for a result; its answer ends the request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /**
     * Answers the last permission request with a denial while frames wait, and returns the
     * animation the denial left on the view (its shake), or null.
     */
    public static Animation denyAndCatchAnimation(Activity activity, View view) {
        view.clearAnimation();
        ShadowChoreographer.setPaused(true);
        try {
            answerPermissions(activity, PackageManager.PERMISSION_DENIED);
            return view.getAnimation();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * The dialog that a denial for good shows: its positive button opens this app's details
     * settings and closes it.
     */
    public static void assertTheDialogOpensThisAppsDetailsSettings(Activity activity) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }

    /** The rows a list of label/value rows (item_device_info) shows, each as "label value", bound as the list binds them. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.item_label)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.item_value)).getText());
        }
        return rows;
    }

    /**
     * The text of the report the activity shared last: the next started activity must be a chooser
     * around a text/plain SEND intent.
     */
    public static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        if (!Intent.ACTION_CHOOSER.equals(chooser.getAction()) || !Intent.ACTION_SEND.equals(send.getAction())
                || !"text/plain".equals(send.getType())) {
            throw new AssertionError("not a chooser around a text/plain SEND intent: " + chooser);
        }
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's preferences file (the one AppPrefs opens: sim_number, theme_app...). */
    public static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.app_name), 0);
    }

    /** Whether a message containing this text was logged under this tag. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Sends a broadcast as the system would, then runs the receivers it reaches. */
    public static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /**
     * Runs an action on the main thread, then waits until the threads it started have ended; what
     * they posted to the main thread has not run yet (idle() runs it).
     */
    public static void joinThreadsStartedBy(Runnable action) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(10_000);
            }
        }
    }

    /** How many registrations of this receiver are live. */
    public static long registrations(BroadcastReceiver receiver) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == receiver).count();
    }
}
