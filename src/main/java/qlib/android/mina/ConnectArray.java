/*
 * Copy-on-write list of TCPConnect objects. Writers are synchronized and swap in a new array,
 * while readers take the volatile reference once and scan that snapshot without locking.
 */
package qlib.android.mina;

public class ConnectArray {
	static final public TCPConnect[] NULL = new TCPConnect[0];

	volatile TCPConnect[] array = NULL;

	public int size() {
		return array.length;
	}

	/**
	 * Returns the live internal array, not a copy, so changing its elements changes the list.
	 */
	public TCPConnect[] getArray() {
		return array;
	}

	public boolean contain(TCPConnect connect) {
		TCPConnect[] keys = array;
		if (connect != null) {
			for (int i = keys.length - 1; i >= 0; i--) {
				if (connect.equals(keys[i]))
					return true;
			}
		} else {
			for (int i = keys.length - 1; i >= 0; i--) {
				if (keys[i] == null)
					return true;
			}
		}
		return false;
	}

	/**
	 * Duplicates are allowed, and each add appends one slot.
	 */
	public synchronized void add(TCPConnect connect) {
		TCPConnect[] keys = array;
		int n = keys.length;
		TCPConnect[] newKeys = new TCPConnect[n + 1];
		if (n > 0) {
			System.arraycopy(keys, 0, newKeys, 0, n);
		}
		newKeys[n] = connect;
		array = newKeys;
	}

	/**
	 * Removes only the last matching element. A null argument removes the last null slot, and
	 * false means nothing matched.
	 */
	public synchronized boolean remove(TCPConnect connect) {
		int index = array.length - 1;
		if (connect != null) {
			while (index >= 0) {
				if (connect.equals(array[index]))
					break;
				index--;
			}
		} else {
			while (index >= 0) {
				if (array[index] == null)
					break;
				index--;
			}
		}
		if (index < 0)
			return false;

		if (array.length == 1) {
			array = NULL;
			return true;
		}
		// Example: removing B from A,B,C finds index 1, copies A, and then copies C into index 1.
		TCPConnect[] newArray = new TCPConnect[array.length - 1];
		if (index > 0)
			System.arraycopy(array, 0, newArray, 0, index);
		if (index < newArray.length)
			System.arraycopy(array, index + 1, newArray, index, newArray.length
					- index);
		array = newArray;
		return true;
	}

	public synchronized void clear() {
		array = NULL;
	}

	@Override
	public String toString() {
		return super.toString() + "[size=" + array.length + "]";
	}
}
