// Stand-in for Lottie's LottieResult<LottieComposition> as app.bridge2.Dispatcher.parseComposition
// returns it: the parsed composition.
package app.lottie;

public class LottieComposition {
    public Object composition;

    public LottieComposition(Object composition) {
        this.composition = composition;
    }
}
