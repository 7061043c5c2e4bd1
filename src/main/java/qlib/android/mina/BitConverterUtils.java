/*
 * Converts between primitive integers and little-endian byte arrays, with the lowest-order byte at
 * the lowest index. Readers mask each byte with 0xff to drop Java's sign extension before shifting
 * it into place. Writers mask and shift the other way, either into a new array or into a caller's
 * array at an offset.
 */
package qlib.android.mina;

public class BitConverterUtils 
{	
	
	/*
	 * 获取一个四个字节的整型， 这个方法处理的内存中整型对象的保存方式是低字节在前，
	 * 也就是说数组中索引最低的对象是整型的最低字节，它只是简单的每四个字节转换一次。
	 */
	public static int getInt(byte[] data, int startIndex)
	{	
		// The guard checks only the array's total length, not startIndex, so an offset too close
		// to the end fails at the array access itself.
		if(data.length < 4)
			throw new ArrayIndexOutOfBoundsException("int need 4 bytes, array length is not enough");  
		// Example: bytes 01 02 03 04 give 0x04030201.
		return (0xff & data[startIndex]) | (0xff & data[startIndex+1]) << 8 | 
		           (0xff & data[startIndex+2]) << 16 | (0xff & data[startIndex+3]) << 24;
	}
	
	public static short getShort(byte[] data, int startIndex)
	{
		if(data.length < 2)
			throw new ArrayIndexOutOfBoundsException("short need 2 bytes, array length is not enough");
		// The cast keeps the sign: bytes FF FF give -1 here but 65535 from getUnsignedShort.
		return (short)((0xff & data[startIndex+0]) | (0xff & data[startIndex+1]) << 8);
	}
	
	public static int getUnsignedShort(byte[] data, int startIndex)
	{
		if(data.length < 2)
			throw new ArrayIndexOutOfBoundsException("short need 2 bytes, array length is not enough");
		return (0xff & data[startIndex]) + ((0xff & data[startIndex+1]) << 8);
	}
	
	public static long getLong(byte[] data, int startIndex)
	{
		if(data.length < 8)
			throw new ArrayIndexOutOfBoundsException("long need 8 bytes, array length is not enough");  
		// Each byte is widened to long before masking and shifting, because int shifts use the
		// shift count modulo 32 and would misplace bytes 4 to 7.
		return (0xff & (long)data[startIndex]) | (0xff & (long)data[startIndex+1]) << 8 | 
		           (0xff & (long)data[startIndex+2]) << 16 | (0xff & (long)data[startIndex+3]) << 24 | 
		           (0xff & (long)data[startIndex+4]) << 32 | (0xff & (long)data[startIndex+5]) << 40 | 
		           (0xff & (long)data[startIndex+6]) << 48 | (0xff & (long)data[startIndex+7]) << 56;
	}
	
	public static byte[] toArray(short value)
	{
		byte[] data = new byte[2];
		toArray(value, data, 0);
		return data;
	}
	
	public static byte[] toArray(int value)
	{
		byte[] data = new byte[4];
		toArray(value, data, 0);
		return data;
	}
	
	public static byte[] toArray(long value)
	{
		byte[] data = new byte[8];
		toArray(value, data, 0);
		return data;
	}
	
	public static void toArray(short value, byte[] data, int startIndex)
	{
		data[startIndex] = (byte)(0xff & value);
		// Example: 0x1234 writes 34 and then 12.
		data[startIndex + 1] = (byte)(0xff &(value >> 8));
	}
	
	public static void toArray(int value, byte[] data, int startIndex)
	{
		data[startIndex] = (byte)(0xff & value);
		data[startIndex+1] = (byte)(0xff & (value >> 8));
		data[startIndex+2] = (byte)(0xff & (value >> 16));
		data[startIndex+3] = (byte)(0xff & (value >> 24));
	}
	
	public static void toArray(long value, byte[] data, int startIndex)
	{
		data[startIndex] = (byte)(0xff & value);
		data[startIndex+1] = (byte)(0xff & (value >> 8));
		data[startIndex+2] = (byte)(0xff & (value >> 16));
		data[startIndex+3] = (byte)(0xff & (value >> 24));
		
		data[startIndex+4] = (byte)(0xff & (value >> 32));
		data[startIndex+5] = (byte)(0xff & (value >> 40));
		data[startIndex+6] = (byte)(0xff & (value >> 48));
		data[startIndex+7] = (byte)(0xff & (value >> 56));		
	}
	
   public static byte[] subArray(byte[] data, int startIndex, int length)
   {
		// Copies length bytes from startIndex into a new array; System.arraycopy throws if the
		// range runs past the end of data.
		byte[] newData = new byte[length];
		System.arraycopy(data, startIndex, newData, 0, length);
		return newData;
   }
}
