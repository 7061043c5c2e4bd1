package qlib.android.util;

public class MathUtils {
	
	/***
	 * 
	 * @param count record count
	 * @param pageNo current page No
	 * @param pageSize number per page
	 * @return {max page No, validated page No, record offset}
	 */
	public static int[] pageNoValidate(int count, int pageNo, int pageSize) {
		int[] returns = new int[3] ;
		if (pageNo < 1)
			pageNo = 1;

		// Rounds up, so count 25 with pageSize 10 gives 3 pages, and pageNo 5 clamps to 3 with
		// offset 20.
		int maxPageNo = count / pageSize + (count % pageSize == 0 ? 0 : 1);
		if (pageNo > maxPageNo && maxPageNo > 0)
			pageNo = maxPageNo;

		returns[0] = maxPageNo ;	
		returns[1] = pageNo ;		
		returns[2] = (pageNo - 1) * pageSize ;
		return returns;
	}
	
	 /**
	  *	比特为是否为空:1/0,true/false
	  * @param num
	  * @param bit 起始是1
	  * @return 该位为0时返回true
	  */
	public static boolean isBitEmpty(int num,int bit){
		// bit is 1-based, with bit 1 the lowest, so num 4 with bit 3 gives false.
		int a = (num&(0x1<<(bit-1)))>>>(bit-1);
		return (a!=1);
	}
	
	/**
	 * 设置比特位状态:true为1,false为0
	 * @param num
	 * @param bit	起始是1
	 * @param status
	 * @return 设置后的值
	 */
	public static int setBitStatus(int num,int bit,boolean status){
		return status?(num|(0x1<<(bit-1))):(num&(~(0x1<<(bit-1))));
	}
}
