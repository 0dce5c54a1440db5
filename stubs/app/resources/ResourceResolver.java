// Stand-in for Crashlytics CommonUtils.getResourcesIdentifier, used by app.bridge2.Dispatcher
// kind 13.
package app.resources;

public final class ResourceResolver {
    public static int getResourceId(android.content.Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
