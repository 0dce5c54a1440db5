// Stand-in for Google reCAPTCHA's com.google.android.recaptcha.RecaptchaTasksClient (used by Firebase Auth; not served here).
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
