/*
 * Forwards a measurement source registration to the given MeasurementManager with no input event,
 * and the outcome goes to the receiver on the executor.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.OutcomeReceiver;

import java.util.concurrent.Executor;

public abstract class SourceRegistrar {
  public static void registerSource(
      MeasurementManager manager, Uri uri, Executor executor, OutcomeReceiver receiver) {
    manager.registerSource(uri, null, executor, receiver);
  }
}
