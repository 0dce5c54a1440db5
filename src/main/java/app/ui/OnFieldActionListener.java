package app.ui;

/**
 * Click listener held by an IconImageView (the drawer icons); ActivityClickListener(6) acts on it.
 */
public interface OnFieldActionListener {
}
