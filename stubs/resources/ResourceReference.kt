// Stand-in for Glide 4.12.0's ActiveResources.ResourceWeakReference (package-private there), merged into
// app.runner.TaskRunnable kind 2.
package resources

class ResourceReference
