// Stand-in for Firebase's FirebaseException as used by the App Check token refresher merged into
// app.bridge.TaggedHolder.
package errors

class ServiceException(message: String?) : Exception(message)
