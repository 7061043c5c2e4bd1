package qlib.android.util;

/**
 * 
 * MT19937 Random number generator. Not thread-safe.
 * 
 */
public class MT19937 {

	/**
	 * One generator is shared by both methods and created on first use.
	 */
	private static MTRandom rnd = null;

	/**
	 * Get random integer
	 */
	public static int getNumber(int maxNumber) {
		if (rnd == null) {
			rnd = new MTRandom();
		}
		// The result lies in [0, maxNumber) for positive maxNumber.
		return ((int) Math.floor(rnd.nextDouble() * maxNumber));
	}

	/**
	 * Get random integer
	 */
	public static int getNumber(int min, int max) {
		if (rnd == null) {
			rnd = new MTRandom();
		}
		int d = max - min;
		return ((int) Math.floor(rnd.nextDouble() * d)) + min;
	}
}
