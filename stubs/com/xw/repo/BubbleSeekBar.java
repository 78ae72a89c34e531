// Stand-in for com.xw.repo BubbleSeekBar, written from the app's callers: a plain SeekBar
// (its range is the layout's android:max) that reports to one listener.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    /** a on every change, b when the finger is lifted, c at the end of a change (after b). */
    public interface k {
        void a(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
        void b(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);
        void c(BubbleSeekBar bar, int progress, float progressFloat);
    }

    private k listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    // progressFloat is the int progress here, while the library's bar can report
                    // fractional values between its float min and max.
                    listener.a(BubbleSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    int progress = getProgress();
                    listener.b(BubbleSeekBar.this, progress, progress, true);
                    listener.c(BubbleSeekBar.this, progress, progress);
                }
            }
        });
    }

    public void setOnProgressChangedListener(k listener) {
        this.listener = listener;
    }

    /** Sets the rounded progress; the listener hears of it (fromUser false) even when unchanged. */
    public void setProgress(float progress) {
        int value = Math.round(progress);
        if (value == getProgress() && listener != null) {
            listener.a(this, value, value, false);
        }
        setProgress(value);
    }
}
