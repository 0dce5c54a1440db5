// Stand-in for Google reCAPTCHA's com.google.android.recaptcha.RecaptchaAction (used by Firebase Auth; not served here).
package com.google.android.recaptcha;

public final class RecaptchaAction {
    private RecaptchaAction() {}
}
