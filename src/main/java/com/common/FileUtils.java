package com.common;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helper for HttpDownloader. Paths are relative to the SD card root; a directory path ends
 * with a separator.
 */
public class FileUtils {
	/**
	 * This is resolved once, when the instance is made.
	 */
	private final String SDPATH = Environment.getExternalStorageDirectory() + "/";

	public boolean isFileExist(String fileName) {
		return new File(SDPATH + fileName).exists();
	}

	/**
	 * Copies input into SD root + path + fileName, creating the directories. Returns the file, or
	 * null when writing fails. input is left open for the caller.
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		// path must end with a separator, or it runs into fileName. For example, "a" and "b.txt"
		// give "ab.txt".
		File file = new File(SDPATH + path + fileName);
		OutputStream output = null;
		try {
			// The result of mkdirs is not checked. A missing directory shows up as an IOException
			// from FileOutputStream, and then null is returned.
			new File(SDPATH + path).mkdirs();
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int len;
			while ((len = input.read(buffer)) != -1)
				output.write(buffer, 0, len);
			output.flush();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (output != null)
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
