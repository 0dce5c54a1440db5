// Stand-in for Firebase Auth's reCAPTCHA-config error (R8 d5.o), tested by app.bridge.CallbackBridge.
package d5

class o_2(message: String?) : Exception(message)
