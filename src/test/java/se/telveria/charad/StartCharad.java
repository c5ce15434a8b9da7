/*
 * Runs the app's launcher activity under Robolectric and replays a space-separated script from the
 * steps system property, where a token such as 61s advances the clock, a view id name clicks that
 * view, name=value sets a SeekBar, and a menu item id picks it. After the launch and after every
 * step, show() prints the visible texts, seek positions, newly played tones and new AdView log
 * lines, then saves a PNG of the top window. The printed counters remember how much was already
 * reported so each dump lists only what is new.
 */
package se.telveria.charad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The start, not a test: Robolectric is the phone. It launches the manifest's launcher activity,
 * plays the steps of -Dsteps to it as touches and clock time, and after each prints what the
 * screen shows and writes it to target/screens/NN.png.
 * mvn -q test -Dtest=StartCharad -Dsteps="3s btnEasy btnSkip btnStart 61s" [-Dlang=sv]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCharad {
    private Activity activity;
    /**
     * Tones already printed, so each dump lists only the newer ones.
     */
    private int tonesShown;
    /**
     * AdView log entries already printed, used like tonesShown.
     */
    private int logsShown;
    /**
     * Number of the next PNG, giving 00.png, 01.png and so on.
     */
    private int screens;

    @Test
    public void run() throws IOException, ClassNotFoundException {
        // Must precede the activity's creation so the Swedish qualifier applies from the start.
        if ("sv".equals(System.getProperty("lang"))) {
            RuntimeEnvironment.setQualifiers("+sv");
        }
        Context phone = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as launcher instead of naming a class here.
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(launcher, launch).setup().get();
        show("start");
        // Splitting an empty or blank property yields one empty token, which the check below
        // skips.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                play(step);
                show(step);
            }
        }
    }

    private void play(String step) {
        // A token like 61s becomes idleFor(61 seconds), running every task that falls due.
        if (step.matches("\\d+s")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.replace("s", ""))));
            return;
        }
        // Limit 2 keeps any further = in the value; timerSeekBar=90 gives name timerSeekBar and
        // value 90.
        String[] nameAndValue = step.split("=", 2);
        // getIdentifier returns 0 for an unknown name, which routes the step to the no such step
        // branch.
        int id = activity.getResources().getIdentifier(nameAndValue[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // A known id is refused while the splash is up, even a menu item; a view is refused when
        // hidden or disabled. A SeekBar token without a value falls through to a click.
        if (id != 0 && (splash() != null || view != null && (!view.isShown() || !view.isEnabled()))) {
            System.out.println(step + ": can't be touched now");
        } else if (view instanceof SeekBar && nameAndValue.length == 2) {
            ((SeekBar) view).setProgress(Integer.parseInt(nameAndValue[1]));
        } else if (view != null && nameAndValue.length == 1) {
            view.performClick();
        } else if (id != 0 && actionBar != null && actionBar.getMenu().findItem(id) != null) {
            // performIdentifierAction reports whether the menu handled the item.
            System.out.println(step + ": picked, "
                    + (actionBar.getMenu().performIdentifierAction(id, 0) ? "taken" : "not taken"));
        } else {
            System.out.println(step + ": no such step");
        }
        // Runs what the step posted so the following dump shows its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog splash() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, since the latest dialog stays recorded after it
        // closes.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show(String step) throws IOException {
        System.out.println("== after " + step);
        Dialog splash = splash();
        if (splash != null) {
            System.out.println("splash screen showing");
        }
        print(activity.findViewById(android.R.id.content));
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        for (ShadowToneGenerator.Tone tone : tones.subList(tonesShown, tones.size())) {
            System.out.println("tone " + tone.duration().toMillis() + " ms");
        }
        tonesShown = tones.size();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdView");
        for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size())) {
            System.out.println("log AdView: " + log.msg);
        }
        logsShown = logs.size();

        // The splash has its own window over the activity, so its decor view is drawn instead.
        View top = (splash != null ? splash.getWindow() : activity.getWindow()).getDecorView();
        // Sized from the laid-out decor view, which follows the configured w360dp-h640dp-xhdpi
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File file = new File(String.format("target/screens/%02d.png", screens++));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(View view) {
        // Skipping hidden views also skips their children, e.g. the flipper page not on display.
        if (!view.isShown()) {
            return;
        }
        String state = view.isEnabled() ? "" : " (disabled)";
        // Buttons are TextViews, so they print their label here and never reach the ViewGroup
        // branch.
        if (view instanceof TextView) {
            System.out.println(name(view) + ": " + ((TextView) view).getText() + state);
        } else if (view instanceof SeekBar) {
            System.out.println(name(view) + ": " + ((SeekBar) view).getProgress() + state);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private String name(View view) {
        // Views without an id are still listed, as (no id), with their text.
        return view.getId() == View.NO_ID ? "(no id)" : activity.getResources().getResourceEntryName(view.getId());
    }
}
