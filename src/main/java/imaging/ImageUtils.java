package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap scaling for notification large icons (legacy ForeNotyService and NotyTheftAlarmService).
 */
public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * Scales the bitmap so that it fits a size x size square, keeping its aspect ratio. A null
     * bitmap or a size of 0 or less gives null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || size <= 0) return null;
        float scale = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
