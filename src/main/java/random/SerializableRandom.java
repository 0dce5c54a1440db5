/*
 * Stateless serializable source that forwards nextInt2, nextLong2 and nextBits to
 * RandomSource.DEFAULT_SOURCE, so it uses whichever source the static initializer chose.
 */
package random;

import java.io.Serializable;

public final class SerializableRandom extends RandomSource implements Serializable {
    @Override
    public final int nextInt2() {
        return RandomSource.DEFAULT_SOURCE.nextInt2();
    }

    @Override
    public final long nextLong2() {
        return RandomSource.DEFAULT_SOURCE.nextLong2();
    }

    @Override
    public final int nextBits(int bitCount) {
        return RandomSource.DEFAULT_SOURCE.nextBits(bitCount);
    }

    @Override
    public final long nextLongInRange(long origin, long bound) {
        throw null;
    }
}
