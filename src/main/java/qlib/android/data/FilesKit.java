/*
 * Reads, writes and deletes files named by paths relative to the external storage directory, doing
 * nothing when that storage is not mounted. Errors are logged rather than thrown, so callers see
 * only a null result or a silent return.
 */
package qlib.android.data;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FilesKit extends AndroidKit {
	/**
	 * 写数据
	 * @param path
	 * @param data
	 */
	public static void write(final String path, final byte[] data) {
		if(!isHaveSDCard())
			return;
		File dir = Environment.getExternalStorageDirectory();
		File file = new File(dir, path);
		File parent = file.getParentFile();
		if (parent == null)
			return;
		if (!parent.exists())
			parent.mkdirs();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				Log.e("FilesKit createNewFile err", e.getMessage());
			}
		}
		try {
			// Opening the stream truncates any existing file, so its content is replaced, not
			// appended.
			FileOutputStream w = new FileOutputStream(file);
			try {
				w.write(data);
			} finally {
				w.close();
			}
		} catch (Exception e) {
			Log.e("FilesKit FileOutputStream write err", e.getMessage());
		}
	}

	/**
	 * 读数据
	 * @param path
	 * @return
	 */
	public static byte[] read(final String path) {
		if(!isHaveSDCard())
			return null;
		try {
			File dir = Environment.getExternalStorageDirectory();
			File file = new File(dir, path);
			if(!file.exists() || file.isDirectory()){
				Log.i("FilesKit read not find ", path);
				return null;
			}
			FileInputStream w = new FileInputStream(file);
			// The buffer is sized from available() and filled with one read call.
			byte[] bb = new byte[w.available()];
			w.read(bb);
			w.close();
			return bb;
		} catch (Exception e) {
			Log.e("FilesKit FileInputStream read err", e.getMessage());
		}
		return null;
	}

	/**
	 * Returns true when storage is not mounted or the file does not exist; false comes only from a
	 * failed delete.
	 */
	public static boolean remove(String path){
		if(!isHaveSDCard())
			return true;
		File dir = Environment.getExternalStorageDirectory();
		File file = new File(dir, path);
		if(file.exists())
			return file.delete();
		return true;
	}
	
	public static boolean isHaveSDCard(){
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}
}
