// Stand-in for Glide's DiskCacheStrategy as app.bridge2.Dispatcher reads it (allows() =
// isDataCacheable()).
package app.permission;

public class BatteryFragment {
    public boolean allows(Object dataSource) {
        return false;
    }
}
