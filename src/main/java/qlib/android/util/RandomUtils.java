/*
 * Weighted and ranged random-number helpers built on commons-lang RandomUtils, plus short random
 * codes. The weight methods share one scheme: they turn per-entry weights into running totals,
 * draw one number below the grand total, and pick the first entry whose running total exceeds it.
 * getRandomNumByRangeAndRate parses its rules through getRateToIntArr and then draws inside the
 * chosen range with getRandomRange. Code generation uses its own SecureRandom instead of the
 * inherited generator.
 */
package qlib.android.util;

import java.lang.reflect.Array;
import java.security.SecureRandom;

public class RandomUtils extends org.apache.commons.lang.math.RandomUtils {
	public static final char[] VALID_CODE = { 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private static final SecureRandom CODE_RANDOM = new SecureRandom();

	// 返回[min,max)之间的整数
	public static int getRandomRange(int min, int max) {
		if (min == max) {
			return min;
		}
		if (min > max) {
			int tem = min;
			min = max;
			max = tem;
		}

		return min + nextInt(max - min);
	}

	/**
	 * 范围与概率
	 * 
	 * @param rates
	 * @return int[([min,max,rate)...]
	 */
	public static int[][] getRateToIntArr(String[] rates) {
		// Each entry "min_max:weight" becomes {min, max, running weight}, e.g. {"1_5:30",
		// "5_10:70"} becomes {{1,5,30},{5,10,100}}.
		int[][] wts = new int[rates.length][3];
		for (int i = 0; i < rates.length; i++) {
			String rate = rates[i];
			int[] wt = new int[3];

			String[] splits = StringUtils.split(rate, ":");
			if (i == 0) {
				wt[2] = Integer.parseInt(splits[1]);
			} else {
				wt[2] = Integer.parseInt(splits[1]) + wts[i - 1][2];
			}
			String[] bounds = StringUtils.split(splits[0], "_");

			wt[0] = Integer.parseInt(bounds[0]);
			wt[1] = Integer.parseInt(bounds[1]);
			wts[i] = wt;
		}

		return wts;
	}

	public static int getRandomNumByRangeAndRate(String[] rates) {

		int[][] wts = getRateToIntArr(rates);

		// The last running total is the sum of all weights and must be positive, or nextInt
		// throws; with the example above a draw of 42 falls in the second entry and returns 5 to
		// 9.
		int max = wts[wts.length - 1][2];

		int idx = RandomUtils.nextInt(max);
		for (int i = 0; i < wts.length; i++) {
			int[] wt = wts[i];
			if (idx < wt[2]) {
				return getRandomRange(wt[0], wt[1]);
			}
		}
		return 0;

	}

	// 输入配置规则如：0:500,250:30,
	public static int getRandomNumByRate(String[] rates) {
		// Each entry "value:weight" becomes {value, running weight}, e.g. "0:500","250:30" becomes
		// {0,500},{250,530}: draws below 500 return 0, the rest return 250.
		int[][] wts = new int[rates.length][2];

		for (int i = 0; i < rates.length; i++) {
			String rate = rates[i];
			String[] splits = StringUtils.split(rate, ":");
			wts[i][0] = Integer.parseInt(splits[0]);
			if (i == 0) {
				wts[i][1] = Integer.parseInt(splits[1]);
			} else {
				wts[i][1] = wts[i - 1][1] + Integer.parseInt(splits[1]);
			}
		}

		int max = wts[wts.length - 1][1];

		int idx = RandomUtils.nextInt(max);
		for (int i = 0; i < wts.length; i++) {
			int[] wt = wts[i];
			if (idx < wt[1]) {
				return wt[0];
			}
		}
		return 0;
	}

	/**
	 * Returns an index rather than a value, e.g. {2,3,5} gives running totals {2,5,10}, so a draw
	 * of 4 returns index 1.
	 */
	public static int getRandomNumByIndex(int[] rates) {
		int[] wts = new int[rates.length];

		int idx = 0;
		for (int i = 0; i < rates.length; i++) {
			idx += rates[i];
			wts[i] = idx;
		}

		int max = idx;

		idx = RandomUtils.nextInt(max);

		for (int i = 0; i < wts.length; i++) {
			int wt = wts[i];
			if (idx < wt) {
				return i;
			}
		}
		return 0;
	}

	public static int getRand19937NumByIndex(int[] rates) {
		int[] wts = new int[rates.length];

		int idx = 0;
		for (int i = 0; i < rates.length; i++) {
			idx += rates[i];
			wts[i] = idx;
		}

		int max = idx;

		// Same selection as getRandomNumByIndex, but the draw comes from MT19937.getNumber instead
		// of nextInt.
		idx = MT19937.getNumber(max);

		for (int i = 0; i < wts.length; i++) {
			int wt = wts[i];
			if (idx < wt) {
				return i;
			}
		}
		return 0;
	}

	public static int getFourRand() {
		// nextDouble lies in [0,1), so the value is scaled into 1.0 to 10.0 and gives a four-digit
		// number from 1000 to 9999.
		return (int) ((nextDouble() * 9 + 1) * 1000);
	}

	public static int getSixRand() {
		return (int) ((nextDouble() * 9 + 1) * 100000);
	}

	public static String createExchangeCode() {
		return createRandCode(6);
	}

	public static String createRandCode(int numSize) {
		char[] chars = new char[numSize];
		// The first three positions are always letters; each later one picks a letter or a digit
		// on a coin flip.
		for (int i = 0; i < chars.length; i++) {
			if (i < 3) {
				chars[i] = VALID_CODE[CODE_RANDOM.nextInt(VALID_CODE.length)];
			} else {
				if (CODE_RANDOM.nextBoolean()) {
					chars[i] = VALID_CODE[CODE_RANDOM.nextInt(VALID_CODE.length)];
				} else {
					chars[i] = VALID_NUM[CODE_RANDOM.nextInt(VALID_NUM.length)];
				}
			}
		}
		return new String(chars);
	}

	/**
	 * Declared after its use, which is allowed because static arrays are set up when the class
	 * loads, before any method runs.
	 */
	public final static char[] VALID_NUM = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9' };

	public static void main(String[] args) {
		for (int i = 0; i < 100; i++) {
			System.out.println(createRandCode(8));
		}
	}
}
