/*
 * Closed range of command ids used as a sorted-map key, where a lookup key holding one id matches
 * the stored range that contains it.
 */
package qlib.android.core.net.section;

public class Section implements Comparable<Section>{

	private short minId;
	private short maxId;
	
	public Section(short minId, short maxId)
	{
		this.minId = minId;
		this.maxId = maxId;
	}
	
	public Section(short id)
	{
		minId = id;
		maxId = id;
	}
	
	public short getMinId() {
		return minId;
	}
	public void setMinId(short minId) {
		this.minId = minId;
	}
	public short getMaxId() {
		return maxId;
	}
	public void setMaxId(short maxId) {
		this.maxId = maxId;
	}
	@Override
	public int compareTo(Section another) {
			// Only this section's start is tested against the other's bounds: [5,5] against [1,9]
			// gives 0, and against [10,20] gives -1.
			if(minId <=  another.maxId && minId >=  another.minId)
				return 0;
			if(minId > another.maxId)
				return 1;
			return -1;	
	}
}
