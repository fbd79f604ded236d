/*
 * Starts the app under Robolectric from a command line and reports the screen it ends on. main
 * stores the PNG path in a system property, runs the nested Run test through JUnit, prints any
 * failure traces and exits with 0 or 1. Run first gives the sandbox what the pages read: storage
 * sizes, two system settings, the process-lifecycle provider, a SIM phonebook with three entries
 * and a contacts provider. It then resolves the app's launcher activity, follows the explicit
 * activity starts for up to five steps, prints the visible texts of the last activity and draws
 * its window into a PNG.
 */
package com.privevel.SIMdeviceinfo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import host.PhoneContactsProvider;
import host.SimPhonebookProvider;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start: runs the app under Robolectric from its launcher activity, as Android's launcher
 * would, follows the activities it starts, then prints the visible texts of the screen that
 * stays and writes a PNG of its window.
 */
public final class AppStart {
    public static void main(String[] args) {
        // Robolectric loads the test class anew in its sandbox, so the path goes by a property.
        System.setProperty("start.png", args.length > 0 ? args[0] : "target/screen.png");
        // JUnitCore hands Run to its RobolectricTestRunner, which builds the Android sandbox
        // before start() runs.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // A nonzero exit code lets scripts detect a failed start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // What a phone has and Robolectric lacks: sizes for the storage the pages measure, and
            // two display settings.
            ShadowStatFs.registerStats(Environment.getRootDirectory(), 1_000_000, 300_000, 300_000);
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 6_000_000, 2_000_000, 2_000_000);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_000_000, 5_000_000, 5_000_000);
            // The screen turns off after 30,000 ms, that is 30 seconds. Brightness mode 1 is
            // automatic brightness.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30_000);
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
            // The process lifecycle, which Android starts through the manifest's provider.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                    "com.privevel.SIMdeviceinfo.lifecycle-process");
            // The SIM card's phonebook, with a few entries, and the phone's contacts (stand-ins).
            Robolectric.setupContentProvider(SimPhonebookProvider.class, "icc");
            Robolectric.setupContentProvider(PhoneContactsProvider.class, "com.android.contacts");
            String[][] simEntries = {{"Alice", "+15550101"}, {"Bob", "+15550102"}, {"Carol", "+15550103"}};
            for (String[] entry : simEntries) {
                ContentValues values = new ContentValues();
                values.put("tag", entry[0]);
                values.put("number", entry[1]);
                context.getContentResolver().insert(Uri.parse("content://icc/adn"), values);
            }
            // Setting the package limits the match to this app's own launcher activities.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("The manifest names no launcher activity");
            }
            // The first match is used. The flags are the ones a launcher adds when it starts a
            // task.
            intent.setClassName(context, found.get(0).activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Activity activity = null;
            // The loop ends when an activity starts nothing further. The limit of 5 stops a chain
            // of activities that keep starting one another.
            for (int step = 0; intent != null && step < 5; step++) {
                Class<? extends Activity> type;
                try {
                    // asSubclass throws ClassCastException if the named class is not an Activity.
                    type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println(intent.getComponent().getClassName() + " is not yet in the build.");
                    // Returning here ends the test as passed, without printing or drawing
                    // anything.
                    return;
                }
                System.out.println("Started " + type.getName());
                // The intent is passed in so the activity sees the extras it was started with.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // Idling the main looper runs work the activity posted, such as a delayed start of
                // the next screen, before the next started intent is checked.
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity removes that intent from the queue as it returns it.
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent without a component, such as an implicit action, cannot be built into
                // an activity, so the chain stops there.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
            // activity is never null here: the loop runs at least once, because intent starts
            // non-null and step 0 is below 5.
            View window = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getName() + ":");
            printTexts(window);
            // createBitmap throws for a width or height of zero, so an unmeasured window still
            // yields a 1×1 image.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1),
                    Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            String pngPath = System.getProperty("start.png");
            try (OutputStream png = new FileOutputStream(pngPath)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Wrote " + pngPath);
        }

        /**
         * The walk is depth-first in child order, so texts print in the order their views are laid
         * out in the tree.
         */
        private static void printTexts(View view) {
            // Only what shows on the screen: pages kept beside the current one are left out.
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Empty texts, such as unfilled fields, are skipped.
                if (text != null && text.length() > 0) {
                    System.out.println("  " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
