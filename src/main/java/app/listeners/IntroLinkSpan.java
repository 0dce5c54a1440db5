/*
 * Makes a span of intro text clickable so that a tap opens the privacy policy through
 * IntroActivity, whatever the mode. The mode changes only drawing: mode 0 draws blue without an
 * underline, and other modes keep ClickableSpan's default link style.
 */
package app.listeners;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torrenex.batterychargealarm.flow.activity.IntroActivity;

public final class IntroLinkSpan extends ClickableSpan {
    public final IntroActivity activity;
    public final int mode;

    public IntroLinkSpan(IntroActivity introActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = introActivity;
    }

    @Override
    public final void onClick(View view) {
        IntroActivity.openPrivacyPolicy(this.activity);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // super runs first so that the color and underline set next replace the defaults
                // it applies.
                super.updateDrawState(textPaint);
                textPaint.setColor(Color.BLUE);
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
        }
    }
}
