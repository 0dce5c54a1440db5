// AndroidX ContextCompat under the build's invented name compat.ColorCompat (getDrawable/getColor):
// the real class, only renamed.
package compat;

public class ColorCompat extends androidx.core.content.ContextCompat {
}
