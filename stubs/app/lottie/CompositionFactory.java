// Stand-in for Lottie's LottieCompositionFactory sync parsers as app.bridge2.Dispatcher calls them;
// they forward to the real Lottie factory.
package app.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class CompositionFactory {
    public static LottieComposition fromJsonStream(InputStream stream, String cacheKey) {
        return new LottieComposition(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey).getValue());
    }

    public static LottieComposition fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        return new LottieComposition(LottieCompositionFactory.fromZipStreamSync(stream, cacheKey).getValue());
    }
}
