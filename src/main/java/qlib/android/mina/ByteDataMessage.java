/*
 * Message carrying a command, a type byte, a parameter byte array and a name, which toBytes packs
 * into one little-endian byte array.
 */
package qlib.android.mina;

import qlib.android.message.BaseMessage;

public class ByteDataMessage extends BaseMessage
{
	private byte type;
	private byte[] params = null;
	
	public int getParamLength(){
		if(params == null)
			return 0;
		return params.length;
	}
	 
	public void set(byte[] data){
		params = data;
	}
	
	public byte[] getBytes(){
		return params;
	}
	
	public void setType(byte at)
	{
		type = at;
	}
	
	public byte getType()
	{
		return type;
	}
	
	private String name;

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	@Override
	public byte[] toBytes() {
		// Null fields are replaced with empty values on the object itself, so they stay non-null
		// after encoding.
		if(params == null)
			params = new byte[0];
		
		if(name == null)
			name = "".intern();
		
		byte[] ncode = name.getBytes();
		// Layout is a 2-byte command, a 1-byte type, a 4-byte parameter length, the parameters,
		// and then the name bytes in the platform default charset with no length of their own.
		// Command 5 with 3 parameter bytes and name "ab" makes 12 bytes.
		byte[] arr = new byte[2+1+4+params.length + ncode.length];
		
		int index = 0;
		BitConverterUtils.toArray(cmd, arr, 0);
		index = 2;
		arr[index] = type;
		index = 3;
		BitConverterUtils.toArray(params.length, arr, index);
		index = 7;
		System.arraycopy(params, 0, arr, index, params.length);
		index = 7+params.length;
		System.arraycopy(ncode, 0, arr, index, ncode.length);
		return arr;
	}

	@Override
	public void clear() {
		// Type and name are kept; only the command and parameters reset.
		super.clear();
		params = null;
	}
}
