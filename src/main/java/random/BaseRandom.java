package random;

import java.util.Random;

public abstract class BaseRandom extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong2() {
        return getRandom().nextLong();
    }

    // top bitCount bits of a random int, or 0 when bitCount is 0
    @Override
    public final int nextBits(int bitCount) {
        // Java masks shift distances to 5 bits, so bitCount 0 shifts by 0. -bitCount >> 31 zeroes
        // that case.
        return getRandom().nextInt() >>> (32 - bitCount) & -bitCount >> 31;
    }
}
