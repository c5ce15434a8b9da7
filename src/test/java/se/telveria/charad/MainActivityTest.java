/*
 * Drives MainActivity through Robolectric with a paused main looper, so every clock-dependent
 * behaviour (splash, round timer, beeps, return to the level screen) moves only when a test
 * advances time. The helpers build the activity, advance the clock, tap views by id and read the
 * displayed text or flipper page, and each test chains them into one user path. Tone and log
 * shadows record what the activity played or logged, and a counting ToneGenerator shadow tracks
 * construction and release. A few tests call the activity's word lists and time formatting
 * directly, and one builds contexts with chosen locale lists.
 */
package se.telveria.charad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.ToneGenerator;
import android.os.LocaleList;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start() and read by the other helpers, so start() must run first in each test.
     */
    private MainActivity activity;

    private ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start, resume and visible, so views and menus
        // exist when it returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return controller;
    }

    private static void pass(int seconds) {
        // Advances the main looper's clock and runs every task that falls due, e.g. pass(3) fires
        // anything posted with a delay of up to 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted so the following assertions see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int screen() {
        // Page 0 is the level buttons and page 1 the word and round screen, as the tests below
        // rely on.
        return ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild();
    }

    @Test
    public void startShowsSplashThenLevelScreenAndRequestsBanner() {
        start();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertTrue(ShadowLog.getLogsForTag("AdView").isEmpty());
        // The splash closes within three seconds, and only then is the banner requested, seen as
        // one AdView log entry.
        pass(3);
        assertFalse(splash.isShowing());
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals(0, screen());
        assertEquals("1:00", text(R.id.timerTextView));
    }

    @Test
    public void seekBarSetsRoundLength() {
        start();
        ((SeekBar) activity.findViewById(R.id.timerSeekBar)).setProgress(90);
        assertEquals("1:30", text(R.id.timerTextView));
        tap(R.id.btnWork);
        assertEquals("1:30", text(R.id.countdownTextView));
    }

    @Test
    public void eachLevelShowsAWordOfItsOwnList() {
        start();
        CharadWords words = activity.charadWords;
        int[] buttons = {R.id.btnEasy, R.id.btnMedium, R.id.btnHard, R.id.btnAnimal, R.id.btnWork};
        String[][] lists = {words.easyWords_EN, words.mediumWords_EN, words.hardWords_EN,
                words.animalWords_EN, words.workWords_EN};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(1, screen());
            assertTrue(Arrays.asList(lists[i]).contains(text(R.id.wordTextView)));
            // Returns to the level page so the next level button can be reached.
            tap(R.id.btnCancel);
        }
    }

    @Test
    public void swedishPhoneGetsSwedishWords() {
        // Must come before start() so the activity is created with Swedish added to its locales.
        RuntimeEnvironment.setQualifiers("+sv");
        start();
        tap(R.id.btnAnimal);
        assertTrue(Arrays.asList(activity.charadWords.animalWords_SE).contains(text(R.id.wordTextView)));
    }

    @Test
    public void skipCyclesThroughEveryEasyWordWithoutRepeats() {
        start();
        Set<String> distinct = new HashSet<>(Arrays.asList(activity.charadWords.easyWords_EN));
        Set<String> cycle = new HashSet<>();
        tap(R.id.btnEasy);
        // A repeat within one cycle fails the add below; once all distinct words have appeared,
        // the cycle restarts. Ending on 7 means 70 draws leave 7 after whole cycles, which ties
        // this test to the list's length.
        for (int draw = 1; draw <= 70; draw++) {
            assertTrue(cycle.add(text(R.id.wordTextView)));
            if (cycle.size() == distinct.size()) {
                assertEquals(distinct, cycle);
                cycle.clear();
            }
            tap(R.id.btnSkip);
        }
        assertEquals(7, cycle.size());
    }

    @Test
    public void roundCountsDownBeepsAndReturnsToLevels() {
        start();
        tap(R.id.btnEasy);
        tap(R.id.btnStart);
        Button btnStart = activity.findViewById(R.id.btnStart);
        Button btnSkip = activity.findViewById(R.id.btnSkip);
        assertFalse(btnStart.isEnabled());
        assertFalse(btnSkip.isEnabled());
        // 50 seconds into the default 60-second round, 10 remain and nothing has beeped yet.
        pass(50);
        assertEquals("0:10", text(R.id.countdownTextView));
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        // The last ten seconds give nine 200 ms tones and a final 1000 ms tone as the round ends.
        pass(10);
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        assertEquals(10, tones.size());
        for (ShadowToneGenerator.Tone tone : tones.subList(0, 9)) {
            assertEquals(Duration.ofMillis(200), tone.duration());
        }
        assertEquals(Duration.ofMillis(1000), tones.get(9).duration());
        assertEquals(activity.getString(R.string.countdown_default), text(R.id.countdownTextView));
        assertTrue(btnStart.isEnabled());
        assertTrue(btnSkip.isEnabled());
        assertEquals(1, screen());
        // The level page returns two seconds after the round ends.
        pass(2);
        assertEquals(0, screen());
    }

    @Implements(ToneGenerator.class)
    public static class CountingToneGenerator extends ShadowToneGenerator {
        /**
         * Static so the counts survive across instances; the test resets them because they also
         * outlive each test.
         */
        static int made;
        static int released;

        @Implementation
        protected void __constructor__(int streamType, int volume) {
            made++;
        }

        @Implementation
        protected void release() {
            released++;
        }
    }

    @Test
    @Config(shadows = CountingToneGenerator.class)
    public void leavingMidRoundStopsTheTimerAndReleasesItsOneToneGenerator() {
        // Reset first, since the counters are static and another test may have run with this
        // shadow.
        CountingToneGenerator.made = 0;
        CountingToneGenerator.released = 0;
        ActivityController<MainActivity> controller = start();
        tap(R.id.btnEasy);
        tap(R.id.btnStart);
        // 55 seconds is past the 50-second mark, so some beeps have played.
        pass(55);
        int tones = ShadowToneGenerator.getPlayedTones().size();
        assertTrue(tones > 1);
        // Tearing the activity down mid-round; a further 60 seconds must add no tone, showing the
        // timer stopped with it.
        controller.pause().stop().destroy();
        pass(60);
        assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(1, CountingToneGenerator.made);
        assertEquals(1, CountingToneGenerator.released);
    }

    @Test
    public void cancelStopsTheRoundAndReturnsToLevels() {
        start();
        tap(R.id.btnHard);
        tap(R.id.btnCancel);
        assertEquals(0, screen());

        tap(R.id.btnHard);
        tap(R.id.btnStart);
        pass(5);
        tap(R.id.btnCancel);
        assertEquals(0, screen());
        assertTrue(activity.findViewById(R.id.btnStart).isEnabled());
        pass(60);
        assertEquals(0, screen());
        // The countdown never reaches its end-of-round default text, so the cancelled timer did
        // not keep running to completion.
        assertNotEquals(activity.getString(R.string.countdown_default), text(R.id.countdownTextView));
    }

    @Test
    public void optionsMenuHoldsSettings() {
        start();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals("Settings", bar.getMenu().findItem(R.id.action_settings).getTitle().toString());
        // clickMenuItem returns true only when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
    }

    @Test
    public void secToTimeGivesMinutesAndSecondsWithoutHours() {
        start();
        assertEquals("2:05", activity.secToTime(125));
        // 3725 seconds is 1 h 2 min 5 s; the hour is dropped, so it reads like 125.
        assertEquals("2:05", activity.secToTime(3725));
    }

    @Test
    public void onlyTheFirstLocaleChoosesAndOnlySwedishIsSwedish() {
        CharadWords words = new CharadWords();
        // Only the first locale decides: sv-FI gives Swedish words, while en-GB gives English even
        // though sv is second.
        assertArrayEquals(words.workWords_SE, words.getWorkWords(withLocales("sv-FI,en")));
        assertArrayEquals(words.workWords_EN, words.getWorkWords(withLocales("en-GB,sv")));
    }

    private static Context withLocales(String tags) {
        Context context = RuntimeEnvironment.getApplication();
        // Copies the application's configuration so only the locale list differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(LocaleList.forLanguageTags(tags));
        return context.createConfigurationContext(configuration);
    }
}
