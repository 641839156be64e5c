/*
 * Stores each Serializable value with Java serialization in its own file, inside an "SDB"
 * directory under the app's private files. The key is used directly as the file name. put replaces
 * the whole file on every call. get returns null when the file is missing, unreadable or
 * incompatible. Both methods need DeviceUtils to already hold a context.
 */
package net.ot24.et.db;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.ot24.et.utils.DeviceUtils;

/**
 * Simple Data Base <br/>
 * 
 */
public class SDB {


	public static void put(String k, Serializable v) {
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		try {
			File path = DeviceUtils.getContext().getFileStreamPath("SDB");
			// Creates the directory on first use so that the FileOutputStream below does not fail.
			if (!path.exists())
				path.mkdirs();
			File f = new File(path, k);
			// The old file is deleted first. If serialization then fails part way, the key may be
			// left with a truncated file, which get will report as null.
			if (f.exists()) {
				f.delete();
			}
			fos = new FileOutputStream(f);
			out = new ObjectOutputStream(fos);
			out.writeObject(v);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Exception during serialization:" + e);
		} finally {
			try {
				if (out != null)
					out.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}

	}

	@SuppressWarnings("unchecked")
	public static <T extends Serializable> T get(String k) {
		ObjectInputStream in = null;
		File path = DeviceUtils.getContext().getFileStreamPath("SDB");
		File f = new File(path, k);
		FileInputStream fis = null;
		try {
			if (f.exists()) {
				fis = new FileInputStream(f);
				in = new ObjectInputStream(fis);
				// The cast is unchecked. A caller asking for the wrong type gets a
				// ClassCastException where the result is used, not here.
				return (T) in.readObject();
			} else {
				return null;
			}
		} catch (InvalidClassException e) {
			// The stored bytes no longer match the current class, so the file is removed and later
			// reads return null at once.
			f.delete();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (fis != null)
					fis.close();
			} catch (IOException e) {
			}
		}
	}

}
