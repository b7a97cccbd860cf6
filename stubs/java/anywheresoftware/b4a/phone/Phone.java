// Stand-in for B4A's Phone library: the SDK version, wake locks and the vibrator.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

/**
 * Only getSdkVersion is here, unlike B4A's Phone, which also gives Model, Manufacturer,
 * GetSettings and more.
 */
public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static class PhoneWakeState {
        private static PowerManager.WakeLock keepAlive, partial;

        private static PowerManager.WakeLock acquire(BA ba, int level, String tag) {
            PowerManager.WakeLock lock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(level, tag);
            lock.acquire();
            return lock;
        }

        // Keeps the screen on (bright or dim) until ReleaseKeepAlive.
        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            keepAlive = acquire(ba, brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
        }

        // Keeps the CPU running until ReleasePartialLock.
        public void PartialLock(BA ba) {
            ReleasePartialLock();
            partial = acquire(ba, PowerManager.PARTIAL_WAKE_LOCK, "B4A:PartialLock");
        }

        public void ReleaseKeepAlive() {
            if (keepAlive != null && keepAlive.isHeld())
                keepAlive.release();
            keepAlive = null;
        }

        public void ReleasePartialLock() {
            if (partial != null && partial.isHeld())
                partial.release();
            partial = null;
        }
    }

    public static class PhoneVibrate {
        public void Vibrate(BA ba, long milliseconds) {
            ((Vibrator) ba.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }
    }
}
