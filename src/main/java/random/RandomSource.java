/*
 * Abstract random source whose subclasses supply raw ints, longs and bit draws, from which
 * nextLongInRange builds uniform values in a half-open range. The static initializer chooses the
 * default source once: LegacyRandom when SdkVersion.apiLevel is known and below 34, otherwise
 * PlatformRandom, including when the level is null.
 */
package random;

import platformrandom.PlatformRandom;
import sdk.SdkVersion;

public abstract class RandomSource {
    public static final SerializableRandom SERIALIZABLE_INSTANCE = new SerializableRandom();
    public static final BaseRandom DEFAULT_SOURCE;

    public abstract int nextInt2();

    public abstract long nextLong2();

    public abstract int nextBits(int bitCount);

    static {
        Integer SDKint = SdkVersion.apiLevel;
        DEFAULT_SOURCE = SDKint != null && SDKint.intValue() < 34 ? new LegacyRandom() : new PlatformRandom();
    }

    /**
     * Returns a uniformly distributed value in [origin, bound).
     */
    public long nextLongInRange(long origin, long bound) {
        long offset;
        Long originBoxed = origin;
        Long boundBoxed = bound;
        if (bound <= origin) {
            throw new IllegalArgumentException(("Random range is empty: [" + originBoxed + ", " + boundBoxed + ").").toString());
        }
        long range = bound - origin;
        if (range > 0) {
            // (-range) & range keeps only the lowest set bit, so it equals range only for powers
            // of two; for range 8, 31 minus numberOfLeadingZeros(8) gives 3 bits, so offsets run 0
            // to 7.
            if (((-range) & range) == range) {
                // range is a power of two: take exactly the needed number of bits
                long lowBits = (long) ((int) range);
                long highBits = range >>> 32;
                if (((int) lowBits) != 0) {
                    offset = (long) (nextBits(31 - Integer.numberOfLeadingZeros((int) lowBits)) & 4294967295L);
                } else if (((int) highBits) != 1) {
                    offset = (((long) nextBits(31 - Integer.numberOfLeadingZeros((int) highBits))) << 32) + ((long) (nextInt2() & 4294967295L));
                } else {
                    offset = (long) (nextInt2() & 4294967295L);
                }
            } else {
                // rejection sampling to avoid modulo bias
                long candidate;
                // A candidate is rejected when candidate minus offset plus range minus 1
                // overflows, which happens only in the incomplete last block of size range.
                do {
                    candidate = nextLong2() >>> 1;
                    offset = candidate % range;
                } while (((candidate - offset) + (range - 1)) < 0);
            }
            return origin + offset;
        }
        // range overflowed: draw until the value falls inside the bounds
        long value;
        do {
            value = nextLong2();
        } while (!(originBoxed <= value && value < boundBoxed));
        return value;
    }
}
