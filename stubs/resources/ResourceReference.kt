// Stand-in for Glide's ActiveResources.ResourceWeakReference (merged into app.runner.TaskRunnable kind 2).
package resources

class ResourceReference
