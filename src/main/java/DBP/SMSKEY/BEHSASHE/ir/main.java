/*
 * Runs a single-screen Android activity where the user types an 11-digit mobile number on a keypad
 * made of labels and posts it, with the chosen group name and a stored 15-digit key, as a SOAP
 * request. The Android lifecycle callbacks near the top pass control to the BA runtime, which
 * raises named events such as "activity_create", "activity_resume" and "activity_pause" on the
 * static underscore methods further down. Startup is a resumable state machine: it requests
 * storage permission, loads the layout, reads saved message text and group files from internal
 * storage, fills the spinner, and asks for the key when none is saved. Views and settings are
 * shared through static fields and the mostCurrent instance, whose wrappers _globals creates
 * before activity_create runs. Keypad handlers edit label1's text and then call
 * _updatebuttonstates, which works out from that text which labels are enabled.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Serves both as the Android Activity and as the host the BA runtime talks to. State that must
 * survive recreation of the activity lives in static fields, and per-instance view wrappers are
 * reached through mostCurrent.
 */
public class main extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
     * event handler below reads views through it, so a handler that runs while it is null throws.
     */
    public static main mostCurrent;
    /**
     * Reset to false in each onCreate and set once WaitForLayout sees a measured layout, so
     * afterFirstLayout runs at most once per creation.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as the first-time flag, then cleared after that event, so only the
     * first creation in the process sees true.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so process-wide setup runs once even if the activity is
     * created many times.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created only on the first onCreate in the process and reused after that. It raises events
     * and runs hooks for every callback in this class.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Holds the last instance that paused without finishing, so a later onCreate can finish it and
     * avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause raises the pause event but keeps mostCurrent and leaves the activity
     * marked as not paused.
     */
    public static boolean dontPause;
    /**
     * Welcome text kept in pay.txt. _label11_click sends the second request only when this is
     * non-empty.
     */
    public static String payText = "";
    /**
     * Created in _process_globals, which runs before activity_create uses it to request storage
     * permission.
     */
    public static RuntimePermissions runtimePermissions;
    /**
     * Vibration length given to _updatebuttonstates. _globals sets it to 0 and activity_create
     * then sets it to 25.
     */
    public static int _vibrateduration;
    // Key parts used to decode obfuscated string bytes, built once from the package info.
    private static byte[][] _keyparts;

    /**
     * Lazily cached result of subExists("activity_keypress"). Null means the lookup has not been
     * done yet.
     */
    private Boolean onKeySubExist = null;
    /**
     * Lazily cached result of subExists("activity_keyup"), checked on the first key release.
     */
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _panel5 = null;
    public Phone.PhoneWakeState wakeState = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label7 = null;
    public LabelWrapper _label6 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label10 = null;
    public LabelWrapper _label9 = null;
    public LabelWrapper _label8 = null;
    public LabelWrapper _label13 = null;
    public LabelWrapper _label12 = null;
    public LabelWrapper _label11 = null;
    public LabelWrapper _label1 = null;
    public Phone.PhoneVibrate _vibrator = null;
    public LabelWrapper _label14 = null;
    public SaxParser _saxparser = null;
    public SpinnerWrapper _spinner1 = null;
    public PanelWrapper _panel1 = null;
    public AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
    public PanelWrapper _panel2 = null;
    public httputils2service _httputils2service = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below must come before setContentView, because requestFeature can only be
        // called before content is set.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA, loads hook subs and records the
        // display density. A later creation instead finishes any older instance still held in
        // previousOne, skipping itself.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "DBP.SMSKEY.BEHSASHE.ir", "DBP.SMSKEY.BEHSASHE.ir.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout has raised activity_create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The activity's own BA does not exist until the layout is measured, so the shared
        // reference is cleared for now.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset here so WaitForLayout runs its setup again for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well, and is posted here after 5 ms only when the
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls on the main handler every 5 ms until the root layout has a non-zero width. It then
     * pins the layout size and runs afterFirstLayout on the current instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means Android has not measured the layout yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured pixel size, so later views are placed
            // against a stable size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity-level BA and wrapper, runs global initialisers, then raises
     * activity_create followed by activity_resume. It is reached only from WaitForLayout after the
     * first measured layout.
     */
    private void afterFirstLayout() {
        // An instance that was replaced while the layout wait was pending does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "DBP.SMSKEY.BEHSASHE.ir", "DBP.SMSKEY.BEHSASHE.ir.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views loaded into this activity are numbered from the
        // start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "DBP.SMSKEY.BEHSASHE.ir.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Must run before activity_create: _process_globals creates runtimePermissions, and
        // _globals creates the wrappers that LoadLayout later fills.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can leave a different instance as mostCurrent. In that case this one
        // skips resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu after create has had a chance to add items. It runs only on
        // Honeycomb or later, and a failure is printed rather than thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (final B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each entry raises "<eventname>_click" with the name lower-cased using BA.cul.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a matching sub exists, which avoids an event lookup on
        // every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Binds one menu entry to its lower-cased event name. A click raises that event from the UI
     * thread and always reports the item as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Passed to each httpjob as its target, so JobDone for Job101 and Job102 is raised on _jobdone
     * in this class.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result from "activity_keypress" counts as consumed. A false result for
         * Back finishes the activity, and a false result for any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static handlers cannot reach this instance afterwards.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when the activity is not finishing, so a later onCreate can finish this
        // leftover instance.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the leftover reference so a destroyed activity is not finished again.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During the first create, afterFirstLayout raises resume itself. Posting the message here
        // in that case would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Raises "activity_resume" later on the handler, but only if the instance it was built for is
     * still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main current = mostCurrent;
            if (current == null || current != this.activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again because the resume log line and the paused flag come before the event.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime gets the result first. The hook receives only the two codes and not the
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which is handled by _globals to create fresh view wrappers
        // for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Returns true exactly when mostCurrent is set, meaning this activity has been created or
     * resumed and not yet paused.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        return vis;
    }

    /**
     * Runs _process_globals for this class and the HTTP service once per process. Any checked
     * exception is wrapped in a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // The sub gets a null parent, so every later step reaches views through mostCurrent
        // instead.
        new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
    }

    /**
     * Runs the create logic as a state machine: resume loops over the state number until it
     * reaches -1 or returns to wait for the permission event. Cases 3 and 5 both lead to 6, so a
     * denied permission does not change the path taken.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        int forLimit;
        int forStep;
        main parent;
        boolean _firsttime;
        String _permission = "";
        boolean _result = false;
        List _groupfiles = null;
        String _groupname = "";
        int _a = 0;
        String _key = "";
        InputDialog _keydialog = null;
        String _response = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        // The permission request is followed by a wait. When the event arrives,
                        // the runtime calls resume again with state 37 and the event's arguments
                        // in result.
                        this.state = 1;
                        runtimePermissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 37;
                        return;

                    case 37:
                        this.state = 1;
                        // result[0] is the permission name and result[1] the granted flag, in the
                        // order onRequestPermissionsResult packs them.
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;

                    case 1:
                        this.state = 6;
                        if (_result) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        break;

                    case 5:
                        this.state = 6;
                        break;

                    case 6:
                        this.state = 7;
                        // Fills the wrappers created in _globals from the layout file. Every
                        // mostCurrent view access after this depends on it.
                        mostCurrent._activity.LoadLayout("la1", mostCurrent.activityBA);
                        _setnavigationbarcolor(Color.BLACK);
                        _setstatusbarcolor(Color.BLACK);
                        mostCurrent._panel5.setVisible(true);
                        // The wake lock and keep-alive taken here are released in _activity_pause
                        // and taken again in _activity_resume.
                        mostCurrent.wakeState.KeepAlive(processBA, true);
                        mostCurrent.wakeState.PartialLock(processBA);
                        mostCurrent._panel2.setVisible(false);
                        _vibrateduration = 25;
                        _updatebuttonstates();
                        // Cleared before the optional read, so a missing pay.txt leaves it empty.
                        payText = "";
                        break;

                    case 7:
                        this.state = 10;
                        // The read in case 9 happens only when pay.txt exists in the internal
                        // directory.
                        if (File.Exists(File.getDirInternal(), "pay.txt")) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        payText = File.ReadString(File.getDirInternal(), "pay.txt");
                        break;

                    case 10:
                        this.state = 11;
                        // Creates the directory chain step by step. Each file in smsg stands for
                        // one group shown in the spinner.
                        File.MakeDir(File.getDirInternal(), "SystemFileB");
                        File.MakeDir(File.getDirInternal() + "/SystemFileB", "smsg");
                        _groupfiles = new List();
                        _groupfiles.Initialize();
                        _groupfiles.AddAll(File.ListFiles(File.getDirInternal() + "/SystemFileB/smsg"));
                        break;

                    case 11:
                        this.state = 14;
                        // When the group directory is empty, a default file is written and added
                        // to the list, so the spinner has at least one entry.
                        if (_groupfiles.getSize() < 1) {
                            this.state = 13;
                        }
                        break;

                    case 13:
                        this.state = 14;
                        File.WriteString(File.getDirInternal() + "/SystemFileB/smsg", "\u0639\u0645\u0648\u0645\u06cc.txt", "sss");
                        _groupfiles.Add("\u0639\u0645\u0648\u0645\u06cc.txt");
                        break;

                    case 14:
                        this.state = 15;
                        mostCurrent._spinner1.Clear();
                        _groupname = "";
                        break;

                    case 15:
                        this.state = 18;
                        // Emulates a counted loop: _a goes from 0 to size-1 in steps of 1. Case 38
                        // tests the bound, case 17 is the body and case 39 adds the step. With two
                        // files, _a takes 0 and 1, and at 2 the test fails and control moves to
                        // 18.
                        forStep = 1;
                        forLimit = _groupfiles.getSize() - 1;
                        _a = 0;
                        this.state = 38;
                        break;

                    case 17:
                        this.state = 39;
                        // Entries are file names from ListFiles or the default added above. For
                        // example "abc.txt" becomes "abc" after the strip below.
                        _groupname = BA.ObjectToString(_groupfiles.Get(_a));
                        // Strip the four-character file extension.
                        _groupname = _groupname.substring(0, _groupname.length() - 4);
                        mostCurrent._spinner1.Add(_groupname);
                        break;

                    case 18:
                        this.state = 19;
                        File.MakeDir(File.getDirInternal(), "SystemFileB");
                        _key = "";
                        break;

                    case 19:
                        this.state = 36;
                        // A saved key is read and shown in label14. Without one, the user is asked
                        // for it in state 23.
                        if (File.Exists(File.getDirInternal() + "/SystemFileB", "S.TXT")) {
                            this.state = 21;
                        } else {
                            this.state = 23;
                        }
                        break;

                    case 21:
                        this.state = 36;
                        _key = File.ReadString(File.getDirInternal() + "/SystemFileB", "S.TXT");
                        mostCurrent._label14.setText(BA.ObjectToCharSequence(_key));
                        break;

                    case 23:
                        this.state = 24;
                        _keydialog = new InputDialog();
                        _response = "";
                        // The phone input type brings up a numeric keypad for the key.
                        _keydialog.setInputType(InputType.TYPE_CLASS_PHONE);
                        // Show blocks until a button is pressed and returns that button's code. It
                        // is turned into text so the next state can compare strings.
                        _response = BA.NumberToString(_keydialog.Show(" \u0628\u0631\u0627\u06cc \u0644\u06cc\u0646\u06a9 \u06a9\u0631\u062f\u0646 \u0628\u0627 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0646\u0645\u0648\u0646\u0647 \u0634\u0645\u0627\u0631\u0647 \u067e\u0627\u0646\u0632\u062f\u0647 \u0631\u0642\u0645\u06cc \u06a9\u0644\u06cc\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.",
                                "\u062a\u0646\u0638\u06cc\u0645 \u06a9\u0644\u06cc\u062f",
                                "\u062a\u0627\u06cc\u06cc\u062f", "", "",
                                mostCurrent.activityBA, (Bitmap) Common.Null));
                        break;

                    case 24:
                        this.state = 35;
                        // Only the positive button continues. Any other choice leads to case 34,
                        // which exits the app.
                        if ((_response).equals(BA.NumberToString(DialogInterface.BUTTON_POSITIVE))) {
                            this.state = 26;
                        } else {
                            this.state = 34;
                        }
                        break;

                    case 26:
                        this.state = 27;
                        _key = _keydialog.getInput();
                        // Normalising first means Persian digits count toward the length and any
                        // other characters are dropped.
                        _key = _normalizedigits(_key);
                        break;

                    case 27:
                        this.state = 32;
                        // Exactly 15 digits after normalising are required. For example
                        // "1234-5678-9012-345" becomes 15 digits and passes, while 14 digits fail.
                        if (_key.length() != 15) {
                            this.state = 29;
                        } else {
                            this.state = 31;
                        }
                        break;

                    case 29:
                        this.state = 32;
                        Common.Msgbox(BA.ObjectToCharSequence("\u06a9\u0644\u06cc\u062f \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f"),
                                BA.ObjectToCharSequence(""), mostCurrent.activityBA);
                        // The key is not saved on failure, so the prompt appears again on the next
                        // launch.
                        Common.ExitApplication();
                        break;

                    case 31:
                        this.state = 32;
                        mostCurrent._label14.setText(BA.ObjectToCharSequence(_key));
                        // Saved here and read back in state 21 on later launches, where it also
                        // becomes the serial sent by _label11_click.
                        File.WriteString(File.getDirInternal() + "/SystemFileB", "S.TXT", _key);
                        Common.Msgbox(BA.ObjectToCharSequence("\u06a9\u0644\u06cc\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f"),
                                BA.ObjectToCharSequence(""), mostCurrent.activityBA);
                        break;

                    case 32:
                        this.state = 35;
                        break;

                    case 34:
                        this.state = 35;
                        Common.ExitApplication();
                        break;

                    case 35:
                        this.state = 36;
                        break;

                    case 36:
                        this.state = -1;
                        break;

                    case 38:
                        this.state = 18;
                        // Checks the loop bound for either step direction. Here the step is always
                        // 1, so only the first half of the test applies.
                        if (forStep > 0 && _a <= forLimit || forStep < 0 && _a >= forLimit)
                            this.state = 17;
                        break;

                    case 39:
                        this.state = 38;
                        _a = _a + forStep;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // Releases the locks taken in activity create or resume, so they are not held while the
        // activity is paused.
        mostCurrent.wakeState.ReleasePartialLock();
        mostCurrent.wakeState.ReleaseKeepAlive();
        return "";
    }

    public static String _activity_permissionresult(String _permission, boolean _result) throws Exception {
        // Left empty: the permission result is consumed by the WaitFor inside activity create.
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Takes the same locks again that _activity_pause released.
        mostCurrent.wakeState.KeepAlive(processBA, true);
        mostCurrent.wakeState.PartialLock(processBA);
        return "";
    }

    public static String _globals() throws Exception {
        // Runs on each creation through the "globals" event, before activity_create. It creates
        // new wrappers for the current instance and resets payText and _vibrateduration.
        payText = "";
        mostCurrent._panel5 = new PanelWrapper();
        mostCurrent.wakeState = new Phone.PhoneWakeState();
        mostCurrent._label4 = new LabelWrapper();
        mostCurrent._label3 = new LabelWrapper();
        mostCurrent._label2 = new LabelWrapper();
        mostCurrent._label7 = new LabelWrapper();
        mostCurrent._label6 = new LabelWrapper();
        mostCurrent._label5 = new LabelWrapper();
        mostCurrent._label10 = new LabelWrapper();
        mostCurrent._label9 = new LabelWrapper();
        mostCurrent._label8 = new LabelWrapper();
        mostCurrent._label13 = new LabelWrapper();
        mostCurrent._label12 = new LabelWrapper();
        mostCurrent._label11 = new LabelWrapper();
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._vibrator = new Phone.PhoneVibrate();
        _vibrateduration = 0;
        mostCurrent._label14 = new LabelWrapper();
        mostCurrent._saxparser = new SaxParser();
        mostCurrent._spinner1 = new SpinnerWrapper();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._autocompleteedittext1 = new AutoCompleteEditTextWrapper();
        mostCurrent._panel2 = new PanelWrapper();
        return "";
    }

    public static String _jobdone(httpjob _job) throws Exception {
        // Job101 is the number registration. label1 is cleared and the keypad refreshed only on
        // success, so a failed number stays on screen for another try.
        if ((_job._jobname).equals("Job101")) {
            if (_job._success) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f."), false);
                mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
                _updatebuttonstates();
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0634\u0645\u0627 \u062b\u0628\u062a \u0646\u0634\u062f, \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0631\u062f\u0647 \u0648\u0645\u062c\u062f\u062f\u0627 \u0633\u0639\u06cc \u06a9\u0646\u06cc\u062f"), false);
            }
            // panel1 was hidden when the request was sent and comes back whether the request
            // succeeded or failed.
            mostCurrent._panel1.setVisible(true);
            _job._release();
        }
        // Job102 is the message post. Only success is reported, and both jobs are released once
        // handled.
        if ((_job._jobname).equals("Job102")) {
            if (_job._success) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645\u06a9 \u062e\u0648\u0634 \u0622\u0645\u062f \u06af\u0648\u06cc\u06cc \u0628\u0647 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f."), false);
            }
            _job._release();
        }
        return "";
    }

    /**
     * Appends digit 9. Digit labels map as label2 to label10 for 1 to 9 and label12 for 0, and
     * each stops adding at 11 characters before refreshing the keypad.
     */
    public static String _label10_click() throws Exception {
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "9"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label11_click() throws Exception {
        // Sends only when label1 holds exactly 11 characters, the same length at which
        // _updatebuttonstates enables this label.
        if (mostCurrent._label1.getText().length() == 11) {
            StringUtils _utl = new StringUtils();
            // The group name and message text are URL-encoded as UTF-8 before being placed in the
            // XML body.
            String _group = _utl.EncodeUrl(mostCurrent._spinner1.getSelectedItem(), "UTF8");
            String _body = _utl.EncodeUrl(payText, "UTF8");
            String _serial = mostCurrent._label14.getText();
            String _number = mostCurrent._label1.getText();
            httpjob _job1 = new httpjob();
            mostCurrent._saxparser.Initialize(processBA);
            // The job name passed here is what _jobdone uses to tell the two responses apart.
            _job1._initialize(processBA, "Job101", getObject());
            _job1._poststring("http://soap.host.example/sms.asmx", "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body> <putkeyg xmlns='http://soap.host.example/'><serial>" + _serial + "</serial><hamrah>" + _number + "</hamrah><sta>0</sta><groh>" + _group + "</groh></putkeyg>  </soap:Body></soap:Envelope>");
            _job1._getrequest().SetContentType("text/xml");
            // The panel stays hidden until Job101's result arrives in _jobdone.
            mostCurrent._panel1.setVisible(false);
            // The second request is sent only when saved message text exists. It reuses the same
            // serial and number as the first.
            if (payText.length() > 0) {
                httpjob _job2 = new httpjob();
                _job2._initialize(processBA, "Job102", getObject());
                _job2._poststring("http://soap.host.example/sms.asmx", "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body> <Putsms xmlns='http://soap.host.example/'><userid>" + _serial + "</userid><number>" + _number + "</number><body>" + _body + "</body></Putsms>  </soap:Body></soap:Envelope>");
                _job2._getrequest().SetContentType("text/xml");
            }
        }
        return "";
    }

    public static String _label12_click() throws Exception {
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "0"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label13_click() throws Exception {
        // Removes the last character. On empty text nothing is removed, but the keypad is still
        // refreshed.
        if (mostCurrent._label1.getText().length() > 0) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText().substring(0, mostCurrent._label1.getText().length() - 1)));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label13_longclick() throws Exception {
        // Clears the whole number in one step, then refreshes the keypad.
        mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
        _updatebuttonstates();
        return "";
    }

    public static String _label16_click() throws Exception {
        // Trims the edited text, then either deletes pay.txt when the result is empty or writes it
        // and shows an async confirmation. payText follows whichever was chosen.
        mostCurrent._autocompleteedittext1.setText(BA.ObjectToCharSequence(mostCurrent._autocompleteedittext1.getText().trim()));
        payText = mostCurrent._autocompleteedittext1.getText();
        if (mostCurrent._autocompleteedittext1.getText().length() == 0) {
            payText = "";
            if (File.Exists(File.getDirInternal(), "pay.txt")) {
                File.Delete(File.getDirInternal(), "pay.txt");
            }
        } else {
            File.WriteString(File.getDirInternal(), "pay.txt", mostCurrent._autocompleteedittext1.getText());
            Common.MsgboxAsync(BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645 \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f"),
                    BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645\u06a9 \u062e\u0648\u0634 \u0622\u0645\u062f \u06af\u0648\u06cc\u06cc"),
                    processBA);
            mostCurrent._panel2.setVisible(false);
        }
        return "";
    }

    public static String _label18_click() throws Exception {
        // Closes the message editor without saving anything.
        mostCurrent._panel2.setVisible(false);
        return "";
    }

    public static String _label19_click() throws Exception {
        // Reads the file again before showing the editor, so it shows what is stored on disk
        // rather than an older in-memory value.
        if (File.Exists(File.getDirInternal(), "pay.txt")) {
            payText = File.ReadString(File.getDirInternal(), "pay.txt");
        }
        mostCurrent._autocompleteedittext1.setText(BA.ObjectToCharSequence(payText));
        mostCurrent._panel2.setVisible(true);
        return "";
    }

    public static String _label2_click() throws Exception {
        // Appends digit 1, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "1"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label3_click() throws Exception {
        // Appends digit 2, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "2"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label4_click() throws Exception {
        // Appends digit 3, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "3"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label5_click() throws Exception {
        // Appends digit 4, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "4"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label6_click() throws Exception {
        // Appends digit 5, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "5"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label7_click() throws Exception {
        // Appends digit 6, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "6"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label8_click() throws Exception {
        // Appends digit 7, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "7"));
        }
        _updatebuttonstates();
        return "";
    }

    public static String _label9_click() throws Exception {
        // Appends digit 8, stopping at 11 characters.
        if (mostCurrent._label1.getText().length() < 11) {
            mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._label1.getText() + "8"));
        }
        _updatebuttonstates();
        return "";
    }

    // Keeps only digits, turning Persian digits (U+06F0..U+06F9) into ASCII ones.
    public static String _normalizedigits(String _inp) throws Exception {
        // Walks one character at a time. Each character matches at most one test, so the output is
        // never longer than the input. For example U+06F0, U+06F9, '1', '-' gives "091", and empty
        // input gives "".
        int _length = _inp.length();
        String _out = "";
        for (int _i = 1; _i <= _length; _i++) {
            String _s = _inp.substring(_i - 1, _i);
            if (Common.Asc(BA.ObjectToChar(_s)) == 1776) {
                _out = _out + "0";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1777) {
                _out = _out + "1";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1778) {
                _out = _out + "2";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1779) {
                _out = _out + "3";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1780) {
                _out = _out + "4";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1781) {
                _out = _out + "5";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1782) {
                _out = _out + "6";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1783) {
                _out = _out + "7";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1784) {
                _out = _out + "8";
            }
            if (Common.Asc(BA.ObjectToChar(_s)) == 1785) {
                _out = _out + "9";
            }
            if ((_s).equals("0")) {
                _out = _out + "0";
            }
            if ((_s).equals("1")) {
                _out = _out + "1";
            }
            if ((_s).equals("2")) {
                _out = _out + "2";
            }
            if ((_s).equals("3")) {
                _out = _out + "3";
            }
            if ((_s).equals("4")) {
                _out = _out + "4";
            }
            if ((_s).equals("5")) {
                _out = _out + "5";
            }
            if ((_s).equals("6")) {
                _out = _out + "6";
            }
            if ((_s).equals("7")) {
                _out = _out + "7";
            }
            if ((_s).equals("8")) {
                _out = _out + "8";
            }
            if ((_s).equals("9")) {
                _out = _out + "9";
            }
        }
        return _out;
    }

    public static String _disabledigitlabels() throws Exception {
        // Disables and greys out all ten digit labels once the number is full. Backspace (label13)
        // and send (label11) are set separately by _updatebuttonstates.
        mostCurrent._label2.setEnabled(false);
        mostCurrent._label2.setTextColor(Color.DKGRAY);
        mostCurrent._label3.setEnabled(false);
        mostCurrent._label3.setTextColor(Color.DKGRAY);
        mostCurrent._label4.setEnabled(false);
        mostCurrent._label4.setTextColor(Color.DKGRAY);
        mostCurrent._label5.setEnabled(false);
        mostCurrent._label5.setTextColor(Color.DKGRAY);
        mostCurrent._label6.setEnabled(false);
        mostCurrent._label6.setTextColor(Color.DKGRAY);
        mostCurrent._label7.setEnabled(false);
        mostCurrent._label7.setTextColor(Color.DKGRAY);
        mostCurrent._label8.setEnabled(false);
        mostCurrent._label8.setTextColor(Color.DKGRAY);
        mostCurrent._label9.setEnabled(false);
        mostCurrent._label9.setTextColor(Color.DKGRAY);
        mostCurrent._label10.setEnabled(false);
        mostCurrent._label10.setTextColor(Color.DKGRAY);
        mostCurrent._label12.setEnabled(false);
        mostCurrent._label12.setTextColor(Color.DKGRAY);
        return "";
    }

    public static String _enabledigitlabels() throws Exception {
        // Undoes _disabledigitlabels, turning the ten digit labels back to enabled and white.
        mostCurrent._label2.setEnabled(true);
        mostCurrent._label2.setTextColor(Color.WHITE);
        mostCurrent._label3.setEnabled(true);
        mostCurrent._label3.setTextColor(Color.WHITE);
        mostCurrent._label4.setEnabled(true);
        mostCurrent._label4.setTextColor(Color.WHITE);
        mostCurrent._label5.setEnabled(true);
        mostCurrent._label5.setTextColor(Color.WHITE);
        mostCurrent._label6.setEnabled(true);
        mostCurrent._label6.setTextColor(Color.WHITE);
        mostCurrent._label7.setEnabled(true);
        mostCurrent._label7.setTextColor(Color.WHITE);
        mostCurrent._label8.setEnabled(true);
        mostCurrent._label8.setTextColor(Color.WHITE);
        mostCurrent._label9.setEnabled(true);
        mostCurrent._label9.setTextColor(Color.WHITE);
        mostCurrent._label10.setEnabled(true);
        mostCurrent._label10.setTextColor(Color.WHITE);
        mostCurrent._label12.setEnabled(true);
        mostCurrent._label12.setTextColor(Color.WHITE);
        return "";
    }

    // XORs the bytes with key parts derived from the package info and x, then decodes them as UTF-8.
    public static String _xorkeybytes(byte[] _bb, int _x) throws Exception {
        // The work runs in the instance initializer of an anonymous Runnable whose run is empty.
        // Creating the object performs the XOR, and the object itself is not kept.
        new Runnable() {
            {
                // Integer division drops the remainder. For example x = 20 gives 20 / 9 = 2, so k
                // = 628438.
                int _k = _x / 9 + 628436;
                // The first three key parts are built once and cached in the static field: the
                // package name bytes, the versionName bytes, and the low byte of versionCode.
                if (main._keyparts == null) {
                    main._keyparts = new byte[4][];
                    main._keyparts[0] = BA.packageName.getBytes("UTF8");
                    main._keyparts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main._keyparts[1].length == 0) {
                        main._keyparts[1] = "".getBytes("UTF8");
                    }
                    main._keyparts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                // The fourth part is rebuilt on every call from k in big-endian order, so it
                // depends on x while the other parts stay fixed.
                main._keyparts[3] = new byte[]{(byte) (_k >>> 24), (byte) (_k >>> 16), (byte) (_k >>> 8), (byte) _k};
                for (int _i = 0; _i < 4; _i++) {
                    int _j = 0;
                    try {
                        while (true) {
                            byte[] _data = _bb;
                            if (_j >= _data.length) {
                                break;
                            }
                            // Four passes XOR byte j with part i at index j modulo that part's
                            // length. The caller's array is changed in place.
                            _data[_j] ^= main._keyparts[_i][_j % main._keyparts[_i].length];
                            _j++;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // The bytes left after all four passes are decoded as UTF-8.
        return new String(_bb, "UTF8");
    }

    public static String _process_globals() throws Exception {
        // Runs once per process through initializeProcessGlobals. It must run before activity
        // create calls CheckAndRequest.
        runtimePermissions = new RuntimePermissions();
        return "";
    }

    public static String _setnavigationbarcolor(int _color) throws Exception {
        // Runs only on Lollipop or later. The window is reached through JavaObject, and drawing of
        // system bar backgrounds is enabled and translucency cleared so the colour takes effect.
        if (Phone.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            JavaObject _jvw = new JavaObject();
            _jvw.InitializeContext(processBA);
            JavaObject _jwindow = _jvw.RunMethodJO("getWindow", (Object[]) Common.Null);
            _jwindow.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _jwindow.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _jwindow.RunMethod("setNavigationBarColor", new Object[]{_color});
        }
        return "";
    }

    public static String _setstatusbarcolor(int _color) throws Exception {
        // Same steps as _setnavigationbarcolor but applies the colour to the status bar.
        if (Phone.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            JavaObject _jvw = new JavaObject();
            _jvw.InitializeContext(processBA);
            JavaObject _jwindow = _jvw.RunMethodJO("getWindow", (Object[]) Common.Null);
            _jwindow.RunMethod("addFlags", new Object[]{WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
            _jwindow.RunMethod("clearFlags", new Object[]{WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
            _jwindow.RunMethod("setStatusBarColor", new Object[]{_color});
        }
        return "";
    }

    public static String _spinner1_itemclick(int _position, Object _value) throws Exception {
        // Left empty: _label11_click reads the spinner's selection at the moment of sending.
        return "";
    }

    public static String _updatebuttonstates() throws Exception {
        // Backspace is enabled only while there is text to delete.
        if (mostCurrent._label1.getText().length() == 0) {
            mostCurrent._label13.setEnabled(false);
            mostCurrent._label13.setTextColor(Color.DKGRAY);
        } else {
            mostCurrent._label13.setEnabled(true);
            mostCurrent._label13.setTextColor(Color.WHITE);
        }
        // Vibrates on every refresh, including the one during create. Before create sets 25, the
        // length is the 0 from _globals.
        mostCurrent._vibrator.Vibrate(processBA, _vibrateduration);
        // With 11 characters the digits lock, and send turns green only for a number starting with
        // "09". For example "09123456789" enables send, "12345678901" leaves it grey, and any
        // shorter text unlocks the digits and greys send.
        if (mostCurrent._label1.getText().length() == 11) {
            _disabledigitlabels();
            if (mostCurrent._label1.getText().substring(0, 2).equals("09")) {
                mostCurrent._label11.setEnabled(true);
                mostCurrent._label11.setTextColor(Color.GREEN);
            } else {
                mostCurrent._label11.setEnabled(false);
                mostCurrent._label11.setTextColor(Color.DKGRAY);
            }
        } else {
            _enabledigitlabels();
            mostCurrent._label11.setEnabled(false);
            mostCurrent._label11.setTextColor(Color.DKGRAY);
        }
        return "";
    }
}
