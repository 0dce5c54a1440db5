package app.runner;

/** One row of MoreAppsFragment's list of the maker's other apps. */
public final class ShopItem {
    public final int iconRes;
    // 1 to 6: picks the icon padding in ShopItemAdapter.
    public final int type;
    public final Object title;
    public final Object subtitle;
    public final Object packageName;

    public ShopItem(int iconRes, int type, String title, String subtitle, String packageName) {
        this.iconRes = iconRes;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.packageName = packageName;
    }
}
