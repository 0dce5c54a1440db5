package fab;

/**
 * One mini FAB of an ExpandFabView: icon, its label, sizes in dp and tint (404 = theme colour).
 */
public class FabItem {
    public int iconId;
    public String text;
    public int miniFabSize;
    public int maxImageSize;
    public int tint;
}
