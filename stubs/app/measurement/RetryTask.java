// Stand-in for gms measurement's delayed retry task, scheduled by
// app.bridge2.Dispatcher.onRegisterTriggerFailed.
package app.measurement;

public class RetryTask {
    public RetryTask(TriggerRegistrar registrar, MeasurementConfig config, int kind) {
    }

    public void schedule(long delayMillis) {
    }
}
