// Stand-in for Glide 4.12.0's ActiveResources reference-queue cleaner (a package-private class there) merged into
// app.runner.TaskRunnable kinds 2, 27. Still package-private in the served Glide 4.16.0 and 5.0.5.
package refs

import java.lang.ref.ReferenceQueue
import resources.ResourceReference

class ReferenceCleaner {
    val referenceQueue: Any = ReferenceQueue<Any?>()
    val threadMarker: Any = ThreadLocal<Boolean>()

    fun cleanup(reference: ResourceReference) {}
}
