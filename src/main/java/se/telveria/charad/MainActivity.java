/*
 * Runs a charades game screen: a splash image covers it for three seconds, then a banner ad is
 * requested. The player picks a category and gets a random word that does not repeat until the
 * category's words are used up. Category buttons call startCharad, which picks the word and flips
 * the ViewFlipper forward. Start runs a CountDownTimer, whose length comes from the seek bar, that
 * beeps in its last seconds and flips back two seconds after it ends, while Cancel flips back at
 * once. Skip draws another word from the category saved in chosenLevel, and the used-word lists,
 * round length and finishHandler are shared by all these listeners.
 */
package se.telveria.charad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * The running round's timer; null until Start is first pressed, which is why Cancel and
     * onDestroy check it before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Round length in seconds, 60 until the seek bar moves; read when Start builds the timer and
     * when startCharad resets the countdown text.
     */
    private Integer countDownSeconds;
    private Dialog splashDialog;
    private ImageView splashImageView;
    private ViewFlipper vf;
    /**
     * Per-category record of words shown in the current cycle, each list starting with an
     * empty-string entry, so a list counts as full when its size is the word count plus one.
     */
    private ArrayList<String> usedEasy;
    private ArrayList<String> usedMedium;
    private ArrayList<String> usedHard;
    private ArrayList<String> usedAnimal;
    private ArrayList<String> usedWork;
    public final CharadWords charadWords = new CharadWords();
    /**
     * Category of the current round, set by the category buttons and read by Skip; while it is
     * empty, Skip's switch falls to default and sets the word text to empty.
     */
    private String chosenLevel;
    private TextView timerTextView;
    private TextView countdownTextView;
    private TextView wordTextView;
    private AdView mAdView;
    private ToneGenerator toneGenerator;
    /**
     * Carries only the delayed flip back after a round ends, so removing all its callbacks cancels
     * just that pending flip.
     */
    private final Handler finishHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the screen from sleeping while this window is shown, so it stays on through a
        // whole round.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        chosenLevel = "";
        showSplashScreen(this);
        usedEasy = new ArrayList<>();
        usedMedium = new ArrayList<>();
        usedHard = new ArrayList<>();
        usedAnimal = new ArrayList<>();
        usedWork = new ArrayList<>();
        // The empty entry makes the word pick loops run at least once
        usedEasy.add("");
        usedMedium.add("");
        usedHard.add("");
        usedAnimal.add("");
        usedWork.add("");
        countDownSeconds = 60;
        SeekBar timerSeekBar = findViewById(R.id.timerSeekBar);
        timerTextView = findViewById(R.id.timerTextView);
        countdownTextView = findViewById(R.id.countdownTextView);
        wordTextView = findViewById(R.id.wordTextView);
        timerTextView.setText(secToTime(countDownSeconds));
        vf = findViewById(R.id.viewFlipper);

        Button btnEasy = findViewById(R.id.btnEasy);
        Button btnMedium = findViewById(R.id.btnMedium);
        Button btnHard = findViewById(R.id.btnHard);
        Button btnAnimal = findViewById(R.id.btnAnimal);
        Button btnWork = findViewById(R.id.btnWork);
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnStart = findViewById(R.id.btnStart);
        Button btnSkip = findViewById(R.id.btnSkip);

        // Disabling Start and Skip stops a second timer being stacked on the first and keeps the
        // word fixed during the round; clearing finishHandler drops a flip back still pending from
        // the previous round so it cannot fire mid-round.
        btnStart.setOnClickListener((View view) -> {
            btnStart.setEnabled(false);
            btnSkip.setEnabled(false);
            finishHandler.removeCallbacksAndMessages(null);
            // Ticks every 1000 ms over countDownSeconds * 1000 ms, so the default 60 runs for
            // 60000 ms.
            countDownTimer = new CountDownTimer(countDownSeconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    countdownTextView.setText(secToTime(millisUntilFinished / 1000));
                    // Integer division truncates, so 9999 ms remaining reads as 9 and beeps, while
                    // 10000 ms reads as 10 and stays silent.
                    if (millisUntilFinished / 1000 < 10) {
                        playBeep();
                    }
                }

                public void onFinish() {
                    countdownTextView.setText(R.string.countdown_default);
                    playLongBeep();
                    // The flip back waits 2 s, after the 1000 ms long beep, so the finished state
                    // stays visible for a moment; Start and Cancel drop it.
                    finishHandler.postDelayed(() -> vf.showPrevious(), 2000);
                    // Re-enabled at once so a new round can be started or a new word drawn while
                    // the finished screen is still shown.
                    btnStart.setEnabled(true);
                    btnSkip.setEnabled(true);
                }
            }.start();

        });

        // Same reset-and-draw as startCharad, but only for chosenLevel's list and without flipping
        // views. With 20 animal words, after 20 draws the list holds 21 entries, so the next press
        // clears it and a new cycle starts.
        btnSkip.setOnClickListener((View view) -> {
            String word = "";
            switch (chosenLevel) {
                case "animal":
                    if (usedAnimal.size() == charadWords.getAnimalWords(this).length + 1) {
                        usedAnimal.clear();
                        usedAnimal.add("");
                    }
                    // Draws until the word is not yet in the list; late in a cycle most draws hit
                    // used words and are repeated until an unused one comes up.
                    while (usedAnimal.contains(word))
                        word = getRandom(charadWords.getAnimalWords(this));
                    usedAnimal.add(word);
                    break;
                case "medium":
                    if (usedMedium.size() == charadWords.getMediumWords(this).length + 1) {
                        usedMedium.clear();
                        usedMedium.add("");
                    }
                    while (usedMedium.contains(word))
                        word = getRandom(charadWords.getMediumWords(this));
                    usedMedium.add(word);
                    break;
                case "easy":
                    // The easy lists repeat words, so a cycle ends when every distinct word has
                    // been shown.
                    if (usedEasy.size() == Arrays.stream(charadWords.getEasyWords(this)).distinct().count() + 1) {
                        usedEasy.clear();
                        usedEasy.add("");
                    }
                    while (usedEasy.contains(word))
                        word = getRandom(charadWords.getEasyWords(this));
                    usedEasy.add(word);
                    break;
                case "hard":
                    if (usedHard.size() == charadWords.getHardWords(this).length + 1) {
                        usedHard.clear();
                        usedHard.add("");
                    }
                    while (usedHard.contains(word))
                        word = getRandom(charadWords.getHardWords(this));
                    usedHard.add(word);
                    break;
                case "work":
                    if (usedWork.size() == charadWords.getWorkWords(this).length + 1) {
                        usedWork.clear();
                        usedWork.add("");
                    }
                    while (usedWork.contains(word))
                        word = getRandom(charadWords.getWorkWords(this));
                    usedWork.add(word);
                    break;
                default:
                    break;
            }
            wordTextView.setText(word);
        });

        // Also valid after the timer has finished: removing the pending callback stops the delayed
        // flip from running a second showPrevious after this one.
        btnCancel.setOnClickListener((View view) -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finishHandler.removeCallbacksAndMessages(null);
            btnStart.setEnabled(true);
            btnSkip.setEnabled(true);
            vf.showPrevious();
        });

        // Each category button stores its category before startCharad so later Skip presses draw
        // from the same list.
        btnEasy.setOnClickListener((View view) -> {
            chosenLevel = "easy";
            startCharad("easy");
        });

        btnMedium.setOnClickListener((View view) -> {
            chosenLevel = "medium";
            startCharad("medium");
        });

        btnHard.setOnClickListener((View view) -> {
            chosenLevel = "hard";
            startCharad("hard");
        });

        btnAnimal.setOnClickListener((View view) -> {
            chosenLevel = "animal";
            startCharad("animal");
        });

        btnWork.setOnClickListener((View view) -> {
            chosenLevel = "work";
            startCharad("work");
        });

        // Each progress change becomes the round length at once and is shown as m:ss; it takes
        // effect at the next Start or category choice, not on a running timer.
        timerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                timerTextView.setText(secToTime(progress));
                countDownSeconds = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The initialization result is not used; the ad request below is made regardless.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // After 3000 ms the splash is removed and only then is the banner ad requested.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            removeSplashScreen();
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }, 3000);
    }

    public void playBeep() {
        // Uses the alarm stream at full volume, so the beep follows the alarm volume rather than
        // the media volume. One generator serves every beep until the activity is destroyed.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        }
        // The 200 ms tone ends well before the next tick 1000 ms later, so beeps do not overlap.
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200);
    }

    /**
     * Shares the lazily created generator with playBeep but plays a 1000 ms tone to mark the end
     * of the round.
     */
    public void playLongBeep() {
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        }
        toneGenerator.startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and the pending flip keeps either from touching views after destroy;
        // the generator is released last.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finishHandler.removeCallbacksAndMessages(null);
        if (toneGenerator != null) {
            toneGenerator.release();
        }
    }

    /**
     * Checks every category's list, not only the chosen one, clearing any that is full, then draws
     * an unused word for level, shows it, resets the countdown text to the full round length and
     * flips forward. An unknown level leaves the word empty but still flips.
     */
    public void startCharad(String level) {
        String word = "";
        // Easy counts only distinct words, matching the rule in the Skip listener.
        if (usedEasy.size() == Arrays.stream(charadWords.getEasyWords(this)).distinct().count() + 1) {
            usedEasy.clear();
            usedEasy.add("");
        }
        if (usedMedium.size() == charadWords.getMediumWords(this).length + 1) {
            usedMedium.clear();
            usedMedium.add("");
        }
        if (usedHard.size() == charadWords.getHardWords(this).length + 1) {
            usedHard.clear();
            usedHard.add("");
        }
        if (usedAnimal.size() == charadWords.getAnimalWords(this).length + 1) {
            usedAnimal.clear();
            usedAnimal.add("");
        }
        if (usedWork.size() == charadWords.getWorkWords(this).length + 1) {
            usedWork.clear();
            usedWork.add("");
        }
        switch (level) {
            case "animal":
                while (usedAnimal.contains(word))
                    word = getRandom(charadWords.getAnimalWords(this));
                usedAnimal.add(word);
                break;
            case "medium":
                while (usedMedium.contains(word))
                    word = getRandom(charadWords.getMediumWords(this));
                usedMedium.add(word);
                break;
            case "easy":
                while (usedEasy.contains(word))
                    word = getRandom(charadWords.getEasyWords(this));
                usedEasy.add(word);
                break;
            case "hard":
                while (usedHard.contains(word))
                    word = getRandom(charadWords.getHardWords(this));
                usedHard.add(word);
                break;
            case "work":
                while (usedWork.contains(word))
                    word = getRandom(charadWords.getWorkWords(this));
                usedWork.add(word);
                break;
            default:
                break;
        }
        Log.d("Charader","Word: " + word);
        wordTextView.setText(word);
        // Shows the full length, such as 1:00, before Start is pressed, since the timer only
        // writes this text on its ticks.
        countdownTextView.setText(secToTime(countDownSeconds));
        vf.showNext();
    }

    public static String getRandom(String[] array) {
        // A new Random per call; an empty array makes nextInt throw IllegalArgumentException.
        Random rand = new Random();
        return array[rand.nextInt(array.length)];
    }

    /**
     * Keeps minutes below 60 and pads seconds to two digits: 125 gives "2:05", and 3725 also gives
     * "2:05" because whole hours are dropped.
     */
    public String secToTime(long _seconds) {
        long seconds = _seconds % 60;
        long minutes = _seconds % 3600 / 60;
        return String.valueOf(minutes) + ":" + String.format(Locale.getDefault(), "%02d", seconds);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no further action; other items go to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sizes a full-window image dialog: on Android 11 and later from the window bounds minus
     * system-bar insets, earlier from the display size.
     */
    private void showSplashScreen(Context context) {
        int width;
        int height;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = ((Activity) context).getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = metrics.getWindowInsets();
            // Insets are counted even when bars are hidden; a 1080 by 2400 window with 63 px top
            // and 126 px bottom bars gives 1080 by 2211.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars());

            width = metrics.getBounds().width() - insets.left - insets.right;
            height = metrics.getBounds().height() - insets.bottom - insets.top;
        } else {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        splashImageView = new ImageView(context);
        splashImageView.setImageResource(R.drawable.screen);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        splashImageView.setLayoutParams(layoutParams);
        splashImageView.setMinimumHeight(height);
        splashImageView.setMinimumWidth(width);
        splashImageView.setBackgroundColor(Color.BLACK);

        // CENTER_CROP keeps the image's proportions by cropping its edges, while FIT_XY stretches
        // it to fill both dimensions.
        if (this.isMaintainAspectRatio()) {
            splashImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            splashImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // The translucent, no-title theme lets the dialog lie over the activity without a title
        // bar.
        splashDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        splashDialog.setContentView(splashImageView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = splashDialog.getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            splashDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Not cancelable, so back presses and outside touches cannot close it; only
        // removeSplashScreen does.
        splashDialog.setCancelable(false);
        splashDialog.show();
    }

    /**
     * Runs a 2 ms fade from opaque to transparent and dismisses the dialog when it ends, so the
     * image goes almost at once rather than fading visibly.
     */
    private void removeSplashScreen() {
        AlphaAnimation fade = new AlphaAnimation(1, 0);
        fade.setInterpolator(new DecelerateInterpolator());
        fade.setDuration(2);

        splashImageView.setAnimation(fade);
        splashImageView.startAnimation(fade);

        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The check and the nulling make a repeated end callback, or a dialog already
                // gone, do nothing.
                if (splashDialog != null && splashDialog.isShowing()) {
                    splashDialog.dismiss();
                    splashDialog = null;
                    splashImageView = null;
                }
            }
        });
    }

    /**
     * Always false, so the FIT_XY branch is the one taken.
     */
    private boolean isMaintainAspectRatio() {
        return false;
    }
}
