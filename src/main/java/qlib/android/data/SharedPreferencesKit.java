/*
 * Stores and reads string pairs in the private preferences file MS.DD.
 */
package qlib.android.data;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesKit extends AndroidKit {
	public static void write(String ... keysAndValues){
		SharedPreferences.Editor ed = context.getSharedPreferences("MS.DD", Context.MODE_PRIVATE).edit();
		// Arguments alternate key and value, so an odd count reads past the end and throws before
		// commit.
		for(int i = 0 ; i < keysAndValues.length ;){
			ed.putString(keysAndValues[i++], keysAndValues[i++]);
		}
		ed.commit();
	}
	
	/***
	 * key1 value1 key2 value2
	 * @param keys
	 */
	public static String[] read(String ... keys)
	{
		SharedPreferences pre = context.getSharedPreferences("MS.DD", Context.MODE_PRIVATE);
		String[] res = new String[keys.length * 2];
		for(int i = 0 ; i < keys.length ; i++){
			res[i * 2] = keys[i];
			// Missing keys read as empty strings, so read("a","b") returns a, its value, b, its
			// value.
			res[i * 2 + 1] = pre.getString(keys[i], "");
		}
		return res;
	}
}
