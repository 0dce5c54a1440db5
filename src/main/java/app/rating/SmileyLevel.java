package app.rating;

/**
 * The five faces of the rating dialog's SmileyRating, worst to best.
 */
public enum SmileyLevel {
    TERRIBLE,
    BAD,
    OKAY,
    GOOD,
    GREAT
}
