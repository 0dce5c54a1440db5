// Stand-in for Glide 4.12.0's ActiveResources.ResourceWeakReference (package-private there), merged into
// app.runner.TaskRunnable kind 2. Still package-private in the served Glide 4.16.0 and 5.0.5.
package resources

class ResourceReference
