/*
 * Fetches HTTP content either as one string or streamed into a file through FileUtils, and skips
 * the download when the target file already exists. Failures are printed and reported as an empty
 * string, -1 or a null stream instead of being thrown.
 */
package com.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;

	public String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			// 使用BufferedReader读取流文件
			buffer = new BufferedReader(new InputStreamReader(urlConn
					.getInputStream()));
			// readLine strips line terminators and none are added back, so a body of "a\nb" is
			// returned as "ab".
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	public int downFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		try {
			FileUtils fileUtils = new FileUtils();
			// Returns 1 if path+fileName exists, -1 if the write returns null or anything throws,
			// and 0 after a successful write. The two strings are joined directly, so path must
			// end with a separator.
			if (fileUtils.isFileExist(path + fileName)) {
				return 1;
			} else {
				inputStream = getInputStreamFromURL(urlStr);
				File tmp = fileUtils.write2SDFromInput(path, fileName,
						inputStream);
				if (tmp == null) {
					return -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return 0;
	}

	public InputStream getInputStreamFromURL(String urlStr) {
		InputStream inputStream = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			// Returns null on a malformed URL or an I/O failure; the caller owns the stream and
			// closes it, as downFile does in its finally block.
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

}
