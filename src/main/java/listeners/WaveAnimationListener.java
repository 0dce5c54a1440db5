package listeners;

/**
 * Told by FloatWaveView how far the wave has moved, so the listener can shift the layout under it.
 */
public interface WaveAnimationListener {
    void adjustBottomMargin(float bottomPadding, boolean isSwipeDown);
}
