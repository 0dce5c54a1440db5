// Stand-in for play-services' ConnectionResult as built by app.runner.TaskRunnable kind 22.
package connection

class ConnectionOutcome(val statusCode: Int)
