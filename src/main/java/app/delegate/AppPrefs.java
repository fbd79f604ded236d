package app.delegate;

import shared.ContentInfoHelper;
import shared.ParcelableRequest;
import shared.TaskHandle;
import shared.ValidationResult;

import legacy.DeviceInfo;

import coordinator.CoordinatorParams;

import binder.BinderHolder;
import binder.BinderProxy;

import focus.FocusTask;

import permission.ClickHandler;
import permission.ClickHandlerBase;

import listener.ViewListener;

import observer.ObjectListener;

import media.NativeAdImage;

import permissions.PermissionCallback;

import handler.HandlerFactory;

import appset.AppSetIdHolder;
import appset.AppSetIdInfo;
import appset.AtomicStateRef;
import appset.StateHolder;

import viewcompat.ContentInfoCompat;
import viewcompat.ContentInfoReceiver;
import viewcompat.ReceiverCompat;
import viewcompat.ReceiverHolder;
import viewcompat.ViewCompat;
import viewcompat.WindowInsetsCompat;
import viewcompat.WindowInsetsData;
import viewcompat.WindowInsetsImpl;

import accessibility.Callback;

import task.AppSetIdTask;
import task.TaskCompleter;
import task.TaskListener;

import content.ContentInfoWrapper;

import app.deviceinfo.DeviceInfoFragment2;
import app.deviceinfo.DeviceSpecFragment;

import app.ipc.ParcelHelper;
import app.ipc.RemoteServiceProxy;

import sim.contacts.ui.AdLoadedListener;
import sim.contacts.ui.DialogActionListener;
import sim.contacts.ui.DialogLauncher;

import adrequest.AdExtras;
import adrequest.AdMediaContent;

import A1.C_2;
import androidx.appcompat.app.AlertDialog;

import ads.AdHolder;
import ads.AdLoader;

import schema.ColumnInfo;
import schema.ForeignKeyInfo;
import schema.IndexInfo;
import schema.TableInfo;

import proxy.ProxyFactory;

import database.SupportDatabase;

import errors.AppSetIdException;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Xb;
import com.google.android.gms.internal.ads.lk;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.privevel.SIMdeviceinfo.AboutActivity;
import com.privevel.SIMdeviceinfo.MainActivity;
import com.privevel.SIMdeviceinfo.SettingsActivity;
import com.privevel.SIMdeviceinfo.activity.NetworkActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

// Multi-purpose delegate: `type` selects which role an instance plays and what `target` holds.
public class AppPrefs implements ContentInfoReceiver, DelegateCallback, AdLoader, ViewListener, ObjectListener, TaskListener, StateHolder, ClickHandler, ClickHandlerBase, PermissionCallback, ReceiverCompat, ReceiverHolder, Callback {
    /**
     * Shared by all instances and assigned only by the Context constructor. isThemeEnabled and
     * applyTheme throw NullPointerException until one such instance exists, and each new one
     * replaces the previous value.
     */
    public static SharedPreferences prefs;
    /**
     * Chooses the role this instance plays. Every method casts target to the class that role
     * expects, so a method called on an instance of the wrong type fails with ClassCastException.
     */
    public final int type;
    public Object target;

    /**
     * Type 10 holds an async main-looper Handler and type 28 holds an AdExtras. Every other value
     * leaves target null, so any role method called on such an instance fails.
     */
    public AppPrefs(int i) {
        this.type = i;
        switch (i) {
            case 10:
                {
                    // Asynchronous handler on the main looper
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // API 28 and later have a public way to create an asynchronous Handler. Older
                    // releases reach the hidden (Looper, Callback, boolean) constructor by
                    // reflection, with async set to true.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerFactory.createAsync(mainLooper);
                    } else {
                        try {
                            handler = (Handler) Handler.class
                                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
            case 28:
                {
                    AdExtras adExtras = new AdExtras();
                    this.target = adExtras;
                    // emulator test device id
                    adExtras.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database that already has the
     * schema leaves it as it is. Dependency can name WorkSpec before that table exists because
     * SQLite resolves foreign-key parents only when rows change.
     */
    public static void createWorkSchema(SupportDatabase supportDatabase) {
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        // Room's metadata table. INSERT OR REPLACE keeps exactly one row, id 42, holding the
        // schema identity hash, and a rerun overwrites it.
        supportDatabase.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        supportDatabase.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    public static boolean isThemeEnabled() {
        return prefs.getBoolean("theme_app", false);
    }

    /**
     * Context.setTheme affects only views inflated afterwards, so this has to run before the
     * content view is set. A missing key counts as false.
     */
    public static void applyTheme(Context context) {
        int style;
        if (prefs.getBoolean("theme_app", false)) {
            style = 2131886388;
        } else {
            style = 2131886394;
        }
        context.setTheme(style);
    }

    /**
     * Checks the tables in a fixed order against the live database and returns at the first
     * mismatch, with the expected and found descriptions. Success comes only when all seven match,
     * so each expectation here must be kept in step with createWorkSchema.
     */
    public static ValidationResult validateWorkSchema(SupportDatabase supportDatabase) {
        HashMap hashMap = new HashMap(2);
        // The first ColumnInfo argument is the column's position in the primary key (0 when it is
        // not part of it), matching PRIMARY KEY(work_spec_id, prerequisite_id). The last argument
        // is true for NOT NULL columns.
        hashMap.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true));
        HashSet hashSet = new HashSet(2);
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        hashSet.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new IndexInfo("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        hashSet2.add(new IndexInfo("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        TableInfo tableInfo = new TableInfo("Dependency", hashMap, hashSet, hashSet2);
        TableInfo found = TableInfo.read(supportDatabase, "Dependency");
        if (!tableInfo.equals(found)) {
            return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
        }
        HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
        hashMap2.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
        hashMap2.put("worker_class_name", new ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true));
        // One of the three nullable WorkSpec columns, together with required_network_type and
        // content_uri_triggers; the create statement leaves all three without NOT NULL.
        hashMap2.put("input_merger_class_name", new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false));
        hashMap2.put("input", new ColumnInfo(0, 1, "input", "BLOB", null, true));
        hashMap2.put("output", new ColumnInfo(0, 1, "output", "BLOB", null, true));
        hashMap2.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true));
        hashMap2.put("interval_duration", new ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true));
        hashMap2.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true));
        hashMap2.put("run_attempt_count", new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true));
        hashMap2.put("backoff_policy", new ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true));
        hashMap2.put("backoff_delay_duration", new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        hashMap2.put("period_start_time", new ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true));
        hashMap2.put("minimum_retention_duration", new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        hashMap2.put("schedule_requested_at", new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true));
        hashMap2.put("run_in_foreground", new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true));
        hashMap2.put("out_of_quota_policy", new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        hashMap2.put("required_network_type", new ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false));
        hashMap2.put("requires_charging", new ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true));
        hashMap2.put("requires_device_idle", new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true));
        hashMap2.put("requires_battery_not_low", new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        hashMap2.put("requires_storage_not_low", new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        hashMap2.put("trigger_content_update_delay", new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        hashMap2.put("trigger_max_content_delay", new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        hashMap2.put("content_uri_triggers", new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec declares no foreign keys, so this set stays empty; a live table with any
        // foreign key would fail the comparison.
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(2);
        hashSet4.add(new IndexInfo("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        hashSet4.add(new IndexInfo("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
        TableInfo found2 = TableInfo.read(supportDatabase, "WorkSpec");
        if (!tableInfo2.equals(found2)) {
            return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
        }
        HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", null, true));
        hashMap3.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet hashSet5 = new HashSet(1);
        hashSet5.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet6 = new HashSet(1);
        hashSet6.add(new IndexInfo("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
        TableInfo found3 = TableInfo.read(supportDatabase, "WorkTag");
        if (!tableInfo3.equals(found3)) {
            return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
        }
        HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap4.put("system_id", new ColumnInfo(0, 1, "system_id", "INTEGER", null, true));
        HashSet hashSet7 = new HashSet(1);
        hashSet7.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo gets no index in createWorkSchema, so an empty set is expected.
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, hashSet7, hashSet8);
        TableInfo found4 = TableInfo.read(supportDatabase, "SystemIdInfo");
        if (!tableInfo4.equals(found4)) {
            return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + found4);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnInfo(1, 1, "name", "TEXT", null, true));
        hashMap5.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        HashSet hashSet9 = new HashSet(1);
        hashSet9.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet10 = new HashSet(1);
        hashSet10.add(new IndexInfo("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, hashSet9, hashSet10);
        TableInfo found5 = TableInfo.read(supportDatabase, "WorkName");
        if (!tableInfo5.equals(found5)) {
            return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + found5);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap6.put("progress", new ColumnInfo(0, 1, "progress", "BLOB", null, true));
        HashSet hashSet11 = new HashSet(1);
        hashSet11.add(new ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, hashSet11, hashSet12);
        TableInfo found6 = TableInfo.read(supportDatabase, "WorkProgress");
        if (!tableInfo6.equals(found6)) {
            return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + found6);
        }
        HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnInfo(1, 1, "key", "TEXT", null, true));
        hashMap7.put("long_value", new ColumnInfo(0, 1, "long_value", "INTEGER", null, false));
        // Preference has neither foreign keys nor indexes.
        TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, new HashSet(0), new HashSet(0));
        TableInfo found7 = TableInfo.read(supportDatabase, "Preference");
        if (!tableInfo7.equals(found7)) {
            return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + found7);
        }
        return new ValidationResult(true, null);
    }

    /**
     * API 30 and later wrap the view in a WindowInsetsImpl directly. Older releases hold a nested
     * type-21 instance that keeps the view, so target's class depends on the API level.
     */
    public AppPrefs(View view) {
        this.type = 22;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsImpl windowInsetsImpl = new WindowInsetsImpl(view, 21);
            windowInsetsImpl.view = view;
            this.target = windowInsetsImpl;
        } else {
            this.target = new AppPrefs(view, 21);
        }
    }

    @Override
    public void onBuildDialog(DialogBuilder dialogFactory) {
        DialogLauncher dialogLauncher = (DialogLauncher) this.target;
        dialogLauncher.launch(dialogFactory);
    }

    /**
     * Does nothing when target is null. An editor view gets focus itself; otherwise the code uses
     * whatever already has focus in the window, and then the root's content view.
     */
    public void focusView() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View view2 = null;
        if (view.isInEditMode() || view.onCheckIsTextEditor()) {
            view.requestFocus();
            view2 = view;
        } else {
            view2 = view.getRootView().findFocus();
        }
        if (view2 == null) {
            view2 = view.getRootView().findViewById(android.R.id.content);
        }
        // The task is posted only when the chosen view's window has focus; otherwise the call has
        // no effect.
        if (view2 == null || !view2.hasWindowFocus()) {
            return;
        }
        // Posted rather than run inline, so it runs after the current message on the UI thread has
        // finished.
        view2.post(new FocusTask(view2, 1));
    }

    @Override
    public Object createHolder() {
        return new AppSetIdHolder((AppSetIdInfo) ((AppSetIdInfo) this.target).parent);
    }

    /**
     * Type 16 drives a DeviceSpecFragment and every other type a DeviceInfoFragment2. The steps
     * match onDenied, plus an explanatory dialog first.
     */
    @Override
    public void onPermissionsPermanentlyDenied() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                C_2 dialogBuilder = new C_2(deviceSpecFragment.appContext);
                dialogBuilder.setTitle(2131821161);
                dialogBuilder.setMessage(2131820850);
                dialogBuilder.setPositiveButton(2131820639);
                dialogBuilder.setNegativeButton(2131821097);
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                // -1 is the positive-button id, the same value as DialogInterface.BUTTON_POSITIVE.
                alertDialog.getButton(-1).setOnClickListener(new DialogActionListener(deviceSpecFragment, alertDialog, 1));
                // 8 is View.GONE and 0 is View.VISIBLE: the settings button is hidden and the
                // request button is shown and animated.
                deviceSpecFragment.cameraSettingsButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.setVisibility(0);
                Animation animation = AnimationUtils.loadAnimation(deviceSpecFragment.appContext, 2130772019);
                deviceSpecFragment.requestCameraButton.startAnimation(animation);
                deviceSpecFragment.populateViews();
                return;
            default:
                DeviceInfoFragment2 deviceInfoFragment = (DeviceInfoFragment2) this.target;
                C_2 dialogBuilder2 = new C_2(deviceInfoFragment.context);
                dialogBuilder2.setTitle(2131821161);
                dialogBuilder2.setMessage(2131820850);
                dialogBuilder2.setPositiveButton(2131820639);
                dialogBuilder2.setNegativeButton(2131821097);
                AlertDialog alertDialog2 = dialogBuilder2.create();
                alertDialog2.show();
                // Listener variant 3 here against variant 1 for the spec fragment; the number
                // selects the action the listener takes.
                alertDialog2.getButton(-1).setOnClickListener(new DialogActionListener(deviceInfoFragment, alertDialog2, 3));
                deviceInfoFragment.secondaryButton.setVisibility(8);
                deviceInfoFragment.floatingButton.setVisibility(8);
                deviceInfoFragment.grantButton.setVisibility(0);
                Animation animation2 = AnimationUtils.loadAnimation(deviceInfoFragment.context, 2130772019);
                deviceInfoFragment.grantButton.startAnimation(animation2);
                deviceInfoFragment.updatePermissionState();
                deviceInfoFragment.updateHeaderTexts();
                deviceInfoFragment.loadDeviceInfo();
                return;
        }
    }

    /**
     * Each factory result is wrapped in a proxy for the requested boundary interface; target must
     * be the provider factory.
     */
    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ProxyFactory.create(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) ProxyFactory.create(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public String[] listSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * The banner is loaded only when consent allows ad requests; otherwise this callback does
     * nothing.
     */
    @Override
    public void onConsentUpdated() {
        MainActivity mainActivity = (MainActivity) this.target;
        if (mainActivity.consentHelper.consentInfo.canRequestAds()) {
            mainActivity.loadBanner();
        }
    }

    /**
     * Swipe-dismiss action. The view moves by one full width and goes fully transparent only when
     * the behavior accepts it; otherwise nothing changes and false is returned.
     */
    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.s(view);
        if (canDismiss) {
            WeakHashMap viewMap = ViewCompat.viewMap;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = behavior.d;
            // The move is negative (leftwards) for direction 0 in RTL or direction 1 in LTR, and
            // positive otherwise. For a 300 px wide view in LTR, direction 1 gives -300 and
            // direction 0 gives +300; RTL swaps the two. Any other direction value always gives
            // +300.
            ViewCompat.offsetLeftAndRight(view, direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public ContentInfoCompat build() {
        // Wraps the built ContentInfo in a type-19 instance, which the ContentInfo accessors and
        // toString expect.
        return new ContentInfoCompat(new AppPrefs(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Reverses the denied state: the action buttons come back and the request or grant button is
     * hidden with its animation stopped.
     */
    @Override
    public void onPermissionsGranted() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                deviceSpecFragment.cameraSettingsButton.setVisibility(0);
                deviceSpecFragment.requestCameraButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.clearAnimation();
                deviceSpecFragment.populateViews();
                return;
            default:
                DeviceInfoFragment2 deviceInfoFragment = (DeviceInfoFragment2) this.target;
                deviceInfoFragment.secondaryButton.setVisibility(0);
                deviceInfoFragment.floatingButton.setVisibility(0);
                deviceInfoFragment.grantButton.setVisibility(8);
                deviceInfoFragment.grantButton.clearAnimation();
                deviceInfoFragment.updatePermissionState();
                deviceInfoFragment.updateHeaderTexts();
                deviceInfoFragment.loadDeviceInfo();
                return;
        }
    }

    /**
     * Type 5 fills the About screen, type 7 Settings, and every other type the Network screen. The
     * ad container is made visible before the lifecycle check, even when the ad is not shown.
     */
    @Override
    public void onAdLoaded(Xb ad) {
        switch (this.type) {
            case 5:
                {
                    AboutActivity aboutActivity = (AboutActivity) this.target;
                    aboutActivity.adLayout.setVisibility(0);
                    // A screen that is being destroyed, finishing or recreated does not show the
                    // ad; the new ad goes to ad.a() instead.
                    if (!aboutActivity.isDestroyed() && !aboutActivity.isFinishing() && !aboutActivity.isChangingConfigurations()) {
                        // The earlier ad is destroyed before being replaced, so each screen keeps
                        // at most one native ad.
                        AdHolder previousAd = aboutActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        aboutActivity.nativeAd = ad;
                        aboutActivity.adFrame = (FrameLayout) aboutActivity.findViewById(2131296279);
                        NativeAdView adView = (NativeAdView) aboutActivity.getLayoutInflater().inflate(2131492984, null);
                        adView.setMediaView((MediaView) adView.findViewById(2131296351));
                        adView.setHeadlineView(adView.findViewById(2131296350));
                        adView.setBodyView(adView.findViewById(2131296348));
                        adView.setCallToActionView(adView.findViewById(2131296349));
                        adView.setIconView(adView.findViewById(2131296347));
                        adView.setPriceView(adView.findViewById(2131296352));
                        adView.setStarRatingView(adView.findViewById(2131296353));
                        adView.setStoreView(adView.findViewById(2131296354));
                        adView.setAdvertiserView(adView.findViewById(2131296346));
                        // requireNonNull makes a layout that lacks one of these ids fail fast with
                        // NullPointerException instead of a later failed cast.
                        View headlineView = adView.getHeadlineView();
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.c());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.f());
                        // Missing text assets use 4 (View.INVISIBLE), which keeps their space in
                        // the layout. A missing icon uses 8 (View.GONE), which collapses it.
                        if (ad.b() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.b());
                        }
                        if (ad.e() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.e());
                        }
                        NativeAdImage icon = ad.c;
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable((Drawable) icon.drawable);
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.g() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.g());
                        }
                        if (ad.i() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.i());
                        }
                        if (ad.h() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.h().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.d() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.d());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        // Binding comes after every asset view is registered and filled.
                        adView.setNativeAd(ad);
                        AdMediaContent mediaContent = ad.f();
                        Objects.requireNonNull(mediaContent);
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdLoadedListener(0));
                        // The frame is cleared first so it holds only the newly inflated ad view.
                        aboutActivity.adFrame.removeAllViews();
                        aboutActivity.adFrame.addView(adView);
                    } else {
                        ad.a();
                    }
                    return;
                }
            case 7:
                {
                    SettingsActivity settingsActivity = (SettingsActivity) this.target;
                    settingsActivity.adLayout.setVisibility(0);
                    // Same steps as the About branch, with the Settings frame id and lifecycle
                    // listener variant 1.
                    if (!settingsActivity.isDestroyed() && !settingsActivity.isFinishing() && !settingsActivity.isChangingConfigurations()) {
                        AdHolder previousAd = settingsActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        settingsActivity.nativeAd = ad;
                        settingsActivity.adFrame = (FrameLayout) settingsActivity.findViewById(2131296866);
                        NativeAdView adView = (NativeAdView) settingsActivity.getLayoutInflater().inflate(2131492984, null);
                        adView.setMediaView((MediaView) adView.findViewById(2131296351));
                        adView.setHeadlineView(adView.findViewById(2131296350));
                        adView.setBodyView(adView.findViewById(2131296348));
                        adView.setCallToActionView(adView.findViewById(2131296349));
                        adView.setIconView(adView.findViewById(2131296347));
                        adView.setPriceView(adView.findViewById(2131296352));
                        adView.setStarRatingView(adView.findViewById(2131296353));
                        adView.setStoreView(adView.findViewById(2131296354));
                        adView.setAdvertiserView(adView.findViewById(2131296346));
                        View headlineView = adView.getHeadlineView();
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.c());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.f());
                        if (ad.b() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.b());
                        }
                        if (ad.e() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.e());
                        }
                        NativeAdImage icon = ad.c;
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable((Drawable) icon.drawable);
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.g() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.g());
                        }
                        if (ad.i() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.i());
                        }
                        if (ad.h() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.h().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.d() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.d());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        adView.setNativeAd(ad);
                        AdMediaContent mediaContent = ad.f();
                        Objects.requireNonNull(mediaContent);
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdLoadedListener(1));
                        settingsActivity.adFrame.removeAllViews();
                        settingsActivity.adFrame.addView(adView);
                    } else {
                        ad.a();
                    }
                    return;
                }
            default:
                {
                    NetworkActivity networkActivity = (NetworkActivity) this.target;
                    networkActivity.adLayout.setVisibility(0);
                    // Same steps as the About branch, with the Network frame id and lifecycle
                    // listener variant 2.
                    if (!networkActivity.isDestroyed() && !networkActivity.isFinishing() && !networkActivity.isChangingConfigurations()) {
                        AdHolder previousAd = networkActivity.nativeAd;
                        if (previousAd != null) {
                            previousAd.destroy();
                        }
                        networkActivity.nativeAd = ad;
                        networkActivity.adFrame = (FrameLayout) networkActivity.findViewById(2131296759);
                        NativeAdView adView = (NativeAdView) networkActivity.getLayoutInflater().inflate(2131492984, null);
                        adView.setMediaView((MediaView) adView.findViewById(2131296351));
                        adView.setHeadlineView(adView.findViewById(2131296350));
                        adView.setBodyView(adView.findViewById(2131296348));
                        adView.setCallToActionView(adView.findViewById(2131296349));
                        adView.setIconView(adView.findViewById(2131296347));
                        adView.setPriceView(adView.findViewById(2131296352));
                        adView.setStarRatingView(adView.findViewById(2131296353));
                        adView.setStoreView(adView.findViewById(2131296354));
                        adView.setAdvertiserView(adView.findViewById(2131296346));
                        View headlineView = adView.getHeadlineView();
                        Objects.requireNonNull(headlineView);
                        ((TextView) headlineView).setText(ad.c());
                        MediaView mediaView = adView.getMediaView();
                        Objects.requireNonNull(mediaView);
                        mediaView.setMediaContent(ad.f());
                        if (ad.b() == null) {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(4);
                        } else {
                            View bodyView = adView.getBodyView();
                            Objects.requireNonNull(bodyView);
                            bodyView.setVisibility(0);
                            ((TextView) adView.getBodyView()).setText(ad.b());
                        }
                        if (ad.e() == null) {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(4);
                        } else {
                            View callToActionView = adView.getCallToActionView();
                            Objects.requireNonNull(callToActionView);
                            callToActionView.setVisibility(0);
                            ((Button) adView.getCallToActionView()).setText(ad.e());
                        }
                        NativeAdImage icon = ad.c;
                        if (icon == null) {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            iconView.setVisibility(8);
                        } else {
                            View iconView = adView.getIconView();
                            Objects.requireNonNull(iconView);
                            ((ImageView) iconView).setImageDrawable((Drawable) icon.drawable);
                            adView.getIconView().setVisibility(0);
                        }
                        if (ad.g() == null) {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(4);
                        } else {
                            View priceView = adView.getPriceView();
                            Objects.requireNonNull(priceView);
                            priceView.setVisibility(0);
                            ((TextView) adView.getPriceView()).setText(ad.g());
                        }
                        if (ad.i() == null) {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(4);
                        } else {
                            View storeView = adView.getStoreView();
                            Objects.requireNonNull(storeView);
                            storeView.setVisibility(0);
                            ((TextView) adView.getStoreView()).setText(ad.i());
                        }
                        if (ad.h() == null) {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            starRatingView.setVisibility(4);
                        } else {
                            View starRatingView = adView.getStarRatingView();
                            Objects.requireNonNull(starRatingView);
                            ((RatingBar) starRatingView).setRating(ad.h().floatValue());
                            adView.getStarRatingView().setVisibility(0);
                        }
                        if (ad.d() == null) {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            advertiserView.setVisibility(4);
                        } else {
                            View advertiserView = adView.getAdvertiserView();
                            Objects.requireNonNull(advertiserView);
                            ((TextView) advertiserView).setText(ad.d());
                            adView.getAdvertiserView().setVisibility(0);
                        }
                        adView.setNativeAd(ad);
                        AdMediaContent mediaContent = ad.f();
                        Objects.requireNonNull(mediaContent);
                        mediaContent.getVideoController().setLifecycleCallbacks(new AdLoadedListener(2));
                        networkActivity.adFrame.removeAllViews();
                        networkActivity.adFrame.addView(adView);
                    } else {
                        ad.a();
                    }
                    return;
                }
        }
    }

    /**
     * Type 1 serves a CoordinatorLayout and every other type an AppBarLayout. Both return the
     * insets they received, so nothing is consumed here.
     */
    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
        switch (this.type) {
            case 1:
                {
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                    // Repeated dispatches with equal insets skip the redraw flag and the layout
                    // request.
                    if (!Objects.equals(coordinatorLayout.s, insets)) {
                        coordinatorLayout.s = insets;
                        boolean drawBackground = insets.getSystemTopInset() > 0;
                        coordinatorLayout.t = drawBackground;
                        // Drawing stays enabled when the top inset is positive or a background is
                        // set; otherwise onDraw is skipped.
                        coordinatorLayout.setWillNotDraw(!drawBackground && coordinatorLayout.getBackground() == null);
                        WindowInsetsData insetsData = insets.impl;
                        if (!insetsData.isConsumed()) {
                            int childCount = coordinatorLayout.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View child = coordinatorLayout.getChildAt(i);
                                WeakHashMap viewMap = ViewCompat.viewMap;
                                if (child.getFitsSystemWindows() && ((CoordinatorParams) child.getLayoutParams()).behavior != null
                                        && insetsData.isConsumed()) {
                                    break;
                                }
                            }
                        }
                        coordinatorLayout.requestLayout();
                    }
                    return insets;
                }
            default:
                {
                    AppBarLayout appBarLayout = (AppBarLayout) this.target;
                    WeakHashMap viewMap = ViewCompat.viewMap;
                    WindowInsetsCompat newInsets;
                    // Only an app bar that fits system windows keeps the insets. Otherwise null is
                    // stored, so inset changes do not trigger relayout.
                    if (appBarLayout.getFitsSystemWindows()) {
                        newInsets = insets;
                    } else {
                        newInsets = null;
                    }
                    if (!Objects.equals(appBarLayout.l, newInsets)) {
                        appBarLayout.l = newInsets;
                        // Drawing is enabled only when appBarLayout.z is non-null and the top
                        // inset is positive.
                        appBarLayout.setWillNotDraw(!(appBarLayout.z != null && appBarLayout.getTopInset() > 0));
                        appBarLayout.requestLayout();
                    }
                    return insets;
                }
        }
    }

    public AppPrefs(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * API 25 and later use ContentInfoWrapper, older ones DeviceInfo, so target's class depends on
     * the API level.
     */
    public AppPrefs(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 25;
        this.target = Build.VERSION.SDK_INT >= 25 ? new ContentInfoWrapper(uri, clipDescription, uri2) : new DeviceInfo(uri, clipDescription, uri2, 11);
    }

    public AppPrefs(ClipData clipData, int i) {
        this.type = 18;
        this.target = ContentInfoHelper.createBuilder(clipData, i);
    }

    /**
     * Also sets the static prefs used by the theme helpers. Mode 0 is Context.MODE_PRIVATE, and
     * target is the editor, whose changes persist only once applied or committed.
     */
    public AppPrefs(Context context) {
        this.type = 24;
        this.target = (prefs = context.getSharedPreferences(context.getString(2131820588), 0)).edit();
    }

    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void setFlags(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, i);
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * Replaces the stored state reference; target must be an AtomicReference.
     */
    @Override
    public void publish(AtomicStateRef stateRef) {
        ((AtomicReference) this.target).set(stateRef);
    }

    /**
     * Sends the request as a one-way binder call with code 1 and no reply parcel. Flag 1 is
     * IBinder.FLAG_ONEWAY, so the task is completed with null once the call is handed to the
     * binder, without waiting for the remote side to handle it.
     */
    @Override
    public void call(Object client, Object completer) {
        try {
            TaskHandle handle = (BinderHolder) client;
            TaskCompleter taskCompleter = (TaskCompleter) completer;
            RemoteServiceProxy proxy = (BinderProxy) handle.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.defaultFlag;
            ParcelableRequest request = (ParcelableRequest) this.target;
            // A leading int of 0 marks a null request and 1 marks one that follows, so the reader
            // can tell the two cases apart.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskCompleter.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AppPrefs(ContentInfo info) {
        this.type = 19;
        // getClass() makes a null argument throw NullPointerException before anything is stored.
        info.getClass();
        this.target = (ContentInfo) info;
    }

    /**
     * Only type 19 prints the wrapped ContentInfo; every other type uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 19:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Built from an existing controller, so no view is attached.
     */
    public AppPrefs(WindowInsetsController windowInsetsController) {
        this.type = 22;
        WindowInsetsImpl windowInsetsImpl = new WindowInsetsImpl((View) null, 21);
        windowInsetsImpl.controller = windowInsetsController;
        this.target = windowInsetsImpl;
    }

    /**
     * Stores the bundle under the adapter's class name, replacing any bundle already stored there.
     * The bundle must be non-null, because getBoolean is called on it.
     */
    public void addAdMobExtras(Bundle bundle) {
        AdExtras adExtras = (AdExtras) this.target;
        String name = AdMobAdapter.class.getName();
        adExtras.networkExtras.putBundle(name, bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            adExtras.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Same as onDeniedForever without the dialog.
     */
    @Override
    public void onPermissionsDenied() {
        switch (this.type) {
            case 16:
                DeviceSpecFragment deviceSpecFragment = (DeviceSpecFragment) this.target;
                deviceSpecFragment.cameraSettingsButton.setVisibility(8);
                deviceSpecFragment.requestCameraButton.setVisibility(0);
                Animation animation = AnimationUtils.loadAnimation(deviceSpecFragment.appContext, 2130772019);
                deviceSpecFragment.requestCameraButton.startAnimation(animation);
                deviceSpecFragment.populateViews();
                return;
            default:
                DeviceInfoFragment2 deviceInfoFragment = (DeviceInfoFragment2) this.target;
                deviceInfoFragment.secondaryButton.setVisibility(8);
                deviceInfoFragment.floatingButton.setVisibility(8);
                deviceInfoFragment.grantButton.setVisibility(0);
                Animation animation2 = AnimationUtils.loadAnimation(deviceInfoFragment.context, 2130772019);
                deviceInfoFragment.grantButton.startAnimation(animation2);
                deviceInfoFragment.updatePermissionState();
                deviceInfoFragment.updateHeaderTexts();
                deviceInfoFragment.loadDeviceInfo();
                return;
        }
    }

    /**
     * Continuation for an app set ID task. Successful and canceled tasks pass through unchanged.
     * An AppSetIdException with status 43001, 43002, 43003 or 17 switches to requestFallback().
     * Status 43000 and status 15 each become a fresh failed task with a readable message. Any
     * other status, or any other kind of exception, returns the original task.
     */
    @Override
    public Object then(AppSetIdTask task) {
        Exception error;
        lk deviceSpecs = (lk) this.target;
        if (task.isSuccessful() || task.canceled) {
            return task;
        }
        Exception exception = task.getException();
        // instanceof is false for null, so a task that failed without an exception falls through
        // and is returned as is.
        if ((exception instanceof AppSetIdException) && (error = (Exception) exception) != null) {
            int code = ((AppSetIdException) error).status.statusCode;
            if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                // h_2 must hold a NativeAdImage, otherwise the cast fails.
                return ((NativeAdImage) deviceSpecs.h_2).requestFallback();
            } else if (code == 43000) {
                Exception retError = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                AppSetIdTask failedTask = new AppSetIdTask();
                failedTask.setException(retError);
                return failedTask;
            } else if (code != 15) {
                return task;
            } else {
                // 15 is the error code for a timed-out request
                Exception retError = new Exception("The operation to get app set ID timed out. Please try again later.");
                AppSetIdTask failedTask = new AppSetIdTask();
                failedTask.setException(retError);
                return failedTask;
            }
        }
        return task;
    }

    /**
     * Never returns normally. The cast to T is erased at run time, so any Throwable, checked ones
     * included, leaves the method unchanged; the RuntimeException return type only lets callers
     * write `throw sneakyThrow(t)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
