/*
 * Copy-on-write list of connections. add and remove build a new array under the object lock and
 * publish it through the volatile field. size, getArray and contain read the current array without
 * locking, so an array returned by getArray never changes while a caller iterates it.
 */
package qlib.android.mina.udp;

/**
 * 
 * UDP连接管理容器
 *
 */
public class UDPConnectArray {
    /**
     * Shared empty array used whenever the list is empty.
     */
    public static final UDPConnect[] NULL = new UDPConnect[0];

    volatile UDPConnect[] array = NULL;

    /**
     * 获取数量
     * 
     * @return int
     */
    public int size() {
        return array.length;
    }

    public UDPConnect[] getArray() {
        return array;
    }

    /**
     * 是否包含连接对象
     * 
     * @param request UDPConnect
     * 
     * @return boolean
     */
    public boolean contain(UDPConnect request) {
        // Reads the field once so the whole scan sees one snapshot.
        UDPConnect[] array = this.array;
        if (request != null) {
            for (int i = array.length - 1; i >= 0; i--) {
                if (request.equals(array[i])) { return true; }
            }
        } else {
            for (int i = array.length - 1; i >= 0; i--) {
                if (array[i] == null) { return true; }
            }
        }
        return false;
    }

    /**
     * 添加连接对象
     * 
     * @param nso UDPConnect
     */
    public synchronized void add(UDPConnect nso) {
        UDPConnect[] oArray = this.array;
        int len = oArray.length;
        // Example: a list of 2 becomes a new array of 3 with the new entry at index 2; duplicates
        // are not checked.
        UDPConnect[] newArray = new UDPConnect[len + 1];
        if (len > 0) {
            System.arraycopy(oArray, 0, newArray, 0, len);
        }
        newArray[len] = nso;
        this.array = newArray;
    }

    /**
     * 移除连接对象
     * 
     * @param nso UDPConnect
     */
    public synchronized boolean remove(UDPConnect nso) {
        // Scans from the end, so with duplicates the last match is removed; i ends at -1 when
        // nothing matches and false is returned.
        int i = array.length - 1;
        if (nso != null) {
            for (; i >= 0; i--) {
                if (nso.equals(array[i])) { break; }
            }
        } else {
            for (; i >= 0; i--) {
                if (array[i] == null) { break; }
            }
        }
        if (i < 0) return false;

        UDPConnect[] oArray = this.array;
        // Example: removing index 1 of 4 entries copies index 0, then indices 2 and 3 into
        // positions 1 and 2.
        if (oArray.length == 1) {
            this.array = NULL;
        } else {
            int len = oArray.length - 1;
            UDPConnect[] newArray = new UDPConnect[len];
            if (i > 0) {
                System.arraycopy(oArray, 0, newArray, 0, i);
            }
            if (i < len) {
                System.arraycopy(array, i + 1, newArray, i, len - i);
            }
            this.array = newArray;
        }
        return true;
    }


    /**
     * 清空
     */
    public synchronized void clear() {
        this.array = NULL;
    }

    public String toString() {
        return super.toString() + "[size=" + this.array.length + "]";
    }

}
