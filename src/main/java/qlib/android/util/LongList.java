/*
 * A growable list of primitive longs, kept as a backing array plus a count of live entries; slots
 * from size to the array's length are spare capacity. Reads at or past size return 0 instead of
 * throwing, while set and the removals throw for such indexes. Adds and inserts call setCapacity
 * before writing whenever the array is full. The array constructors and reset keep the caller's
 * array itself, so writes through either reference show in both.
 */
package qlib.android.util;

public final class LongList {
	public static final int CAPACITY = 10;
	long[] array;
	int size;

	public LongList() {
		this(CAPACITY);
	}

	public LongList(int capacity) {
		if (capacity < 1) {
			throw new IllegalArgumentException(getClass().getName()
					+ " <init>, invalid capatity:" + capacity);
		}
		array = new long[capacity];
		size = 0;
	}

	public LongList(long[] src) {
		this(src, src != null ? src.length : 0);
	}

	public LongList(long[] array, int len) {
		if (array == null) {
			throw new IllegalArgumentException(getClass().getName()
					+ " <init>, null array");
		}
		if (len > array.length) {
			throw new IllegalArgumentException(getClass().getName()
					+ " <init>, invalid length:" + len);
		}
		this.array = array;
		this.size = len;
	}

	public int size() {
		return size;
	}

	public int capacity() {
		return array.length;
	}

	public boolean isEmpty() {
		return (size <= 0);
	}

	public long[] getArray() {
		return array;
	}

	public void setCapacity(int capacity) {
		long[] arr = array;
		int len = arr.length;
		if (capacity <= len) {
			return;
		}
		// Grows by doubling plus one until the request fits, so asking 11 of a 10-slot array gives
		// 21 slots.
		while (len < capacity) {
			len = (len << 1) + 1;
		}
		long[] dest = new long[len];
		// Only the first size entries are copied; new slots start at zero.
		System.arraycopy(arr, 0, dest, 0, size);
		array = dest;
	}

	public long get(int idx) {
		// Indexes at or past size give 0, which cannot be told apart from a stored 0.
		if (idx >= size) {
			return 0;
		}
		return array[idx];
	}

	public long getFirst() {
		if (size <= 0) {
			return 0;
		}
		return array[0];
	}

	public long getLast() {
		if (size <= 0) {
			return 0;
		}
		return array[size - 1];
	}

	public boolean contain(long l) {
		return indexOf(l, 0) >= 0;
	}

	public int indexOf(long l) {
		return this.indexOf(l, 0);
	}

	public int indexOf(long l, int start) {
		if (start >= size) {
			return -1;
		}
		long[] arr = array;
		for (int i = start; i < size; i++) {
			if (l == arr[i]) {
				return i;
			}
		}
		return -1;
	}

	public int lastIndexOf(long l) {
		// On an empty list this passes -1, the loop never runs, and -1 comes back.
		return lastIndexOf(l, size - 1);
	}

	public int lastIndexOf(long l, int start) {
		if (start >= size) {
			return -1;
		}
		long[] arr = array;
		for (int i = start; i >= 0; i--) {
			if (l == arr[i]) {
				return i;
			}
		}
		return -1;
	}

	public long set(long l, int idx) {
		if (idx >= size) {
			throw new ArrayIndexOutOfBoundsException(getClass().getName()
					+ " set, invalid index=" + idx);
		}
		long[] arr = array;
		long old = arr[idx];
		arr[idx] = l;
		return old;
	}

	public boolean add(long l) {
		int len = size;
		if (len >= array.length) {
			setCapacity(len + 1);
		}
		array[size++] = l;
		return true;
	}

	/**
	 * An index below size shifts later entries right; any other index writes there and makes size
	 * idx + 1.
	 */
	public void add(long l, int idx) {
		if (idx < size) {
			if (size >= array.length) {
				setCapacity(size + 1);
			}
			if (size > idx) {
				long[] arr = array;
				System.arraycopy(arr, idx, arr, idx + 1, size - idx);
			}
			array[idx] = l;
			size++;
		} else {
			if (idx >= array.length) {
				setCapacity(idx + 1);
			}
			// Slots between the old size and idx keep whatever the array already held there.
			array[idx] = l;
			size = idx + 1;
		}
	}

	// inserts at idx by moving the element there to the end (order not kept)
	public void addAt(long l, int idx) {
		if (idx < size) {
			if (size >= array.length) {
				setCapacity(size + 1);
			}
			long[] arr = array;
			// The displaced entry moves to the end: [a,b,c] with addAt(x,1) becomes [a,x,c,b].
			arr[size++] = arr[idx];
			arr[idx] = l;
		} else {
			if (idx >= array.length) {
				setCapacity(idx + 1);
			}
			array[idx] = l;
			size = idx + 1;
		}
	}

	public boolean remove(long v) {
		int i = indexOf(v, 0);
		if (i < 0) {
			return false;
		}
		removeIndex(i);
		return true;
	}

	public boolean removeAt(long v) {
		int i = indexOf(v, 0);
		if (i < 0) {
			return false;
		}
		removeIndexAt(i);
		return true;
	}

	public long removeIndex(int idx) {
		int len = size;
		if (idx >= len) {
			throw new ArrayIndexOutOfBoundsException(getClass().getName()
					+ " removeIndex, invalid index=" + idx);
		}
		long[] arr = array;
		long old = arr[idx];
		int n = len - idx - 1;
		if (n > 0) {
			System.arraycopy(arr, idx + 1, arr, idx, n);
		}
		size--;
		return old;
	}

	// removes by moving the last element into idx (order not kept)
	public long removeIndexAt(int idx) {
		int len = size;
		if (idx >= len) {
			throw new ArrayIndexOutOfBoundsException(getClass().getName()
					+ " removeIndexAt, invalid index=" + idx);
		}
		long[] arr = array;
		long old = arr[idx];
		size--;
		// The last entry fills the gap: [a,b,c] with removeIndexAt(0) becomes [c,b].
		arr[idx] = arr[size];
		return old;
	}

	public long remove(int idx, int len) {
		int l = size;
		if (idx >= l) {
			throw new ArrayIndexOutOfBoundsException(getClass().getName()
					+ " remove, invalid index=" + idx + ",len=" + len);
		}
		long[] arr = array;
		// The count is clamped to what remains: with size 5, idx 3 and len 10, len becomes 2,
		// nothing shifts, and size drops to 3.
		if (idx + len > l) {
			len = l - idx;
		}
		int n = l - idx - len;
		if (n > 0) {
			System.arraycopy(arr, idx + len, arr, idx, n);
		}
		size -= len;
		return 0L;
	}

	public void clear() {
		// Only the count resets; the stored values and the capacity stay as they were.
		size = 0;
	}

	public long[] toArray() {
		int len = size;
		long[] dest = new long[len];
		System.arraycopy(array, 0, dest, 0, len);
		return dest;
	}

	public int toArray(long[] ls) {
		// Copies the smaller of size and the target's length, and returns that count.
		int len = ls.length > size ? size : ls.length;
		System.arraycopy(array, 0, ls, 0, len);
		return len;
	}

	// replaces the backing array; size becomes its length
	public void reset(long[] arr) {
		if (arr == null) {
			return;
		}
		array = arr;
		size = arr.length;
	}

	// for debug
	@Override
	public String toString() {
		return super.toString() + "[size=" + size + ", capacity="
				+ array.length + "]";
	}
}
