// Stand-in for B4A's BA class (the B4A runtime is not served by any registry): it finds a module's
// subs, raises events to them on the main thread and hands events to subs left waiting by Wait For.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static String packageName;
    public static Context applicationContext;
    private static WeakReference<BA> lastActivityBA;

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;

    // The part that a process BA shares with its activity BAs.
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> htSubs = new HashMap<String, Method>();
        final HashMap<String, ResumableSub> waiting = new HashMap<String, ResumableSub>();
        final ArrayList<Runnable> held = new ArrayList<Runnable>();
        boolean isActivityPaused;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        BA.packageName = packageName;
        applicationContext = context.getApplicationContext();
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            activity = null;
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            activity = (Activity) context;
            lastActivityBA = new WeakReference<BA>(this);
        }
    }

    // The activity that is shown, or null.
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA ba = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return ba == null ? null : ba.activity;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                sharedProcessBA.htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        while (!sharedProcessBA.isActivityPaused && !sharedProcessBA.held.isEmpty())
            sharedProcessBA.held.remove(0).run();
    }

    // Runs r now, or once the activity runs again if it is paused.
    public void whenRunning(Runnable r) {
        if (isActivityPaused())
            sharedProcessBA.held.add(r);
        else
            r.run();
    }

    // The activity that was created last, or null.
    public static Activity lastActivity() {
        BA ba = lastActivityBA == null ? null : lastActivityBA.get();
        return ba == null ? null : ba.activity;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook))
            return false;
        return Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            final Object... params) {
        String sub = event.toLowerCase(cul);
        final ResumableSub waiter = sharedProcessBA.waiting.remove(sub);
        if (waiter != null) {
            whenRunning(new Runnable() {
                @Override
                public void run() {
                    try {
                        waiter.resume(BA.this, params);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            return null;
        }
        if (isActivityPaused() && !allowDuringPause)
            return null;
        Method m = sharedProcessBA.htSubs.get(sub);
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + sub + " was not found.");
            return null;
        }
        try {
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    // Leaves rs waiting for the event: the next raise of it resumes rs with the event's parameters.
    public void waitFor(String event, ResumableSub rs) {
        sharedProcessBA.waiting.put(event.toLowerCase(cul), rs);
    }

    // No sub of this app starts another activity for a result.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Always false in this stub, so the subs never take their shell-mode branch; B4A's BA answers
     * from whether the process runs in its debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    public static String NumberToString(int n) {
        return String.valueOf(n);
    }
}
