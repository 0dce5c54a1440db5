// AndroidX ContextCompat under the build's invented name app.compat.ColorCompat (getColor/getDrawable):
// the real class, only renamed.
package app.compat;

public class ColorCompat extends androidx.core.content.ContextCompat {
}
