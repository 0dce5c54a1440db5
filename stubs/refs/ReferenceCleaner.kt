// Stand-in for Glide's ActiveResources reference-queue cleaner merged into app.runner.TaskRunnable kinds 2, 27.
package refs

import java.lang.ref.ReferenceQueue
import resources.ResourceReference

class ReferenceCleaner {
    val referenceQueue: Any = ReferenceQueue<Any?>()
    val threadMarker: Any = ThreadLocal<Boolean>()

    fun cleanup(reference: ResourceReference) {}
}
