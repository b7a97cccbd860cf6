package DBP.SMSKEY.BEHSASHE.ir;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// Starts main from the launcher under Robolectric and drives it through its views and dialogs.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String KEY = "123456789012345";
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<main> controller;
    main activity;
    // The messages of the dialogs that answer() answered, in order.
    final List<CharSequence> dialogs = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        main.isFirst = true;
        java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
        f.setAccessible(true);
        f.set(null, false);
    }

    File file(String name) {
        return new File(app.getFilesDir(), name);
    }

    void write(String name, String text) throws Exception {
        file(name).getParentFile().mkdirs();
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    // Launches main; with grant the permission is held already, else it is refused when asked.
    main start(boolean grant) {
        if (grant)
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        idle();
        if (!grant) {
            activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
            idle();
        }
        return activity;
    }

    View view(String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    void press(String... tags) {
        for (String tag : tags)
            view(tag).performClick();
    }

    // Answers the next dialogs, one a step: the text typed into its field (null: none), then the button
    // clicked (0: back). Posted ahead, since a modal dialog runs the main thread's messages itself.
    void answer(final Object... steps) {
        final Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            int step, tries;
            AlertDialog done;

            @Override
            public void run() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d != done && d.isShowing()) {
                    done = d;
                    dialogs.add(shadowOf(d).getMessage());
                    if (steps[step] != null)
                        ((EditText) shadowOf(d).getView()).setText((String) steps[step]);
                    int button = (Integer) steps[step + 1];
                    if (button == 0)
                        d.cancel();
                    else
                        d.getButton(button).performClick();
                    step += 2;
                }
                if (step < steps.length && ++tries < 2000)
                    h.post(this);
            }
        });
    }

    // Runs the main thread until the condition holds (work off the main thread posts back to it).
    void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
