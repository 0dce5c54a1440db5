/*
 * Plain data holder describing one wheel prize and its weighting.
 */
package app.luckywheel;

public final class PrizeItem {
    public String title;
    public String subtitle;
    public String message;
    public String actionType;
    public int weight;
    public int colorIndex;
}
