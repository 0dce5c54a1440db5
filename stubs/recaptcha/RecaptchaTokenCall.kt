// Stand-in for Firebase Auth's reCAPTCHA call wrapper (merged into app.bridge.TaggedHolder).
package recaptcha

class RecaptchaTokenCall {
    fun callWithToken(token: String): Any? = null
}
