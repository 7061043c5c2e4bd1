package qlib.android.util;

import java.util.Random;

/**
 * Mersenne Twister (MT19937, 32-bit) as a java.util.Random: next(bits) draws from the twister,
 * so nextDouble and the other Random methods use it. Not thread-safe.
 */
public class MTRandom extends Random {
	private static final int N = 624, M = 397;
	private int[] mt;
	private int mti;

	public MTRandom() {
		super(0L);
		seed((int) System.nanoTime());
	}

	private void seed(int s) {
		mt = new int[N];
		mt[0] = s;
		for (int i = 1; i < N; i++)
			mt[i] = 1812433253 * (mt[i - 1] ^ (mt[i - 1] >>> 30)) + i;
		mti = N;
	}

	private void twist() {
		for (int i = 0; i < N; i++) {
			int y = (mt[i] & 0x80000000) | (mt[(i + 1) % N] & 0x7fffffff);
			int v = mt[(i + M) % N] ^ (y >>> 1);
			if ((y & 1) != 0)
				v ^= 0x9908b0df;
			mt[i] = v;
		}
		mti = 0;
	}

	@Override
	protected int next(int bits) {
		// The Random constructor calls setSeed before the table exists.
		if (mt == null)
			return 0;
		if (mti >= N)
			twist();
		int y = mt[mti++];
		y ^= y >>> 11;
		y ^= (y << 7) & 0x9d2c5680;
		y ^= (y << 15) & 0xefc60000;
		y ^= y >>> 18;
		return y >>> (32 - bits);
	}
}
