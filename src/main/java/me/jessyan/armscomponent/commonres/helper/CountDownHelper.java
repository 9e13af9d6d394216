/*
 * Turns a TextView into a 60-second countdown button. start disables the view and replaces its
 * label with the seconds left on each tick. stop, called directly or when the timer finishes,
 * cancels the timer and restores the original label and the enabled state.
 */
package me.jessyan.armscomponent.commonres.helper;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class CountDownHelper {
    private final TextView view;
    private final CharSequence text;
    private CountDownTimer timer;

    public CountDownHelper(TextView view) {
        this.view = view;
        // Captured once here, so stop restores the label the view had at construction; a label set
        // later is not remembered.
        this.text = view.getText();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void start() {
        view.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds rather than truncates, so 59,600 ms left shows 60s, not 59s.
                view.setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        view.setText(text);
        view.setEnabled(true);
    }
}
