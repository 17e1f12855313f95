/*
 * Wraps one TextView: the constructor remembers its text and wires its click, setState switches
 * between off, clickable and counting, and a CountDownTimer rewrites the text each second until
 * onFinish hands control back through the callback.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Drives a "get code" text button. State 1: the e-mail is not valid yet, the button is off.
 * State 2: a code may be asked for; a click goes to the callback. State 3: a code was sent; the
 * button is off and counts 60 seconds down, ignoring states 1 and 2 meanwhile, then calls
 * onCountdownFinish so the caller can set the state again.
 */
public class CountdownHelper {

    private static final int STATE_DISABLED = 1;
    private static final int STATE_ENABLED = 2;
    private static final int STATE_COUNTING = 3;

    private static final long COUNTDOWN_MILLIS = 60_000L;

    public interface Callback {
        void onGetCodeClick(TextView textView);

        void onCountdownFinish();
    }

    private final TextView textView;
    private final Callback callback;
    private final CharSequence idleText;
    private CountDownTimer timer;
    private int state;

    public CountdownHelper(TextView textView, Callback callback) {
        this.textView = textView;
        this.callback = callback;
        // Captured before any change so the idle states can restore the original label after the
        // seconds were shown.
        this.idleText = textView.getText();
        textView.setOnClickListener(v -> {
            if (state == STATE_ENABLED) {
                callback.onGetCodeClick(textView);
            }
        });
        // state is still 0 here, so the counting guard in setState does not block this first call.
        setState(STATE_DISABLED);
    }

    public void setState(int newState) {
        // Asking for counting again while counting passes this check and restarts the full 60
        // seconds.
        if (state == STATE_COUNTING && newState != STATE_COUNTING) {
            return;
        }
        state = newState;
        if (newState == STATE_COUNTING) {
            startCountdown();
        } else {
            textView.setText(idleText);
            textView.setEnabled(newState == STATE_ENABLED);
        }
    }

    private void startCountdown() {
        textView.setEnabled(false);
        cancelTimer();
        timer = new CountDownTimer(COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows 60s, and 400 ms left shows 1s.
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                // Set directly rather than through setState, so the button stays disabled until
                // the callback sets a state.
                state = STATE_DISABLED;
                textView.setText(idleText);
                callback.onCountdownFinish();
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops the countdown; the screen is going away. */
    public void release() {
        cancelTimer();
    }
}
