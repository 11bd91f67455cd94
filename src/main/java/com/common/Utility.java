/*
 * Loads images and text from external storage, the app cache directory or bundled assets, and
 * keeps a launch counter in a key=value text file. readImage tries the storage root first, then
 * assets with the path's first character dropped, then a bundled drawable. Bitmaps are decoded by
 * two decodeFile overloads. Each one reads only the bounds first and then picks a power-of-two
 * sample size. Small helpers at the end split comma-separated picture lists.
 */
package com.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.bririvel.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utility {
	
	public static final boolean debugMode = false;
	public static final boolean communicationMode= true;
	
	public static final boolean clearCache=true;
	
	private static final String IMAGE_SD_PATH=android.os.Environment.getExternalStorageDirectory() + "/Gu/Images/"; //图片SD卡地址

	/**
	 * Relative to the storage root; isExistInCacheSD resolves it as a directory, and downLoadFile
	 * uses it as a string prefix.
	 */
	public final static String IMAGE_CACHE_SD_PATH="/Gu/Images/";//图片SDcache卡地址
	
	public final static String TAG="UBEC";

	
	/**
	 * The counter file is on external storage, so reading and updating it need that storage to be
	 * available and writable.
	 */
	final static String implementTimesTXT =  Environment.getExternalStorageDirectory() + "/Gu/ImplementTimes.txt"; // 程序执行次数文件地址
	
	final static String IMPLEMENTTIMES="ImplementTimes"; // 标识
	
	public static String getSDPath() {
		String sdpath = null;
		// Any state other than "removed" still returns the directory path. Null comes back only
		// when the state is "removed" or when the lookup throws.
		if (!Environment.getExternalStorageState().equals("removed")) {
			try {
				sdpath = Environment.getExternalStorageDirectory().toString();
			} catch (Exception e) {
				return null;
			}
		} 
		return sdpath;
	}
	
	public static boolean fileIsExistInSDorAsset(Context context, String filePath)
	{
		boolean bExist=false;
		// An empty path returns false without any lookup. The asset check uses the same path with
		// its first character removed, so "/img/a.png" is looked up as asset "img/a.png".
		if(filePath.length()==0) 
			return bExist;
		if(isExistInSD(filePath))
			bExist=true;
		else if(isExistInAsset(context, filePath.substring(1)))
			bExist=true;
		
		return bExist;
	}
	
	public static Bitmap readImage(Context context, String filePath, boolean isIcon) {
		if(isExistInSD(filePath))
		{
			return readImageInSD(filePath, isIcon);
		}
		else if(isExistInAsset(context, filePath.substring(1)))
		{
			return readImageInAsset(context, filePath.substring(1), isIcon);
		}
		else
		{
			Resources res=context.getResources();			
			// Used when neither location has the file, so the caller gets the bundled cover image
			// instead.
			Bitmap bmp=BitmapFactory.decodeResource(res, R.drawable.cover);
			return bmp;
		}
	}

	/**
	 * Halving continues while both halves stay at or above REQUIRED_SIZE. For a 2400x1600 file
	 * with 600, the first check passes and gives 1200x800 with scale 2. Next, 800/2=400 is below
	 * 600, so inSampleSize is 2.
	 */
	private static Bitmap decodeFile(File f, int REQUIRED_SIZE) {
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass fills only outWidth and outHeight without allocating pixels. The
			// stream is consumed by this pass, so it is closed and the file is opened again for
			// the real decode.
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();

			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;

			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			Bitmap bmp = BitmapFactory.decodeStream(in, null, o2);
			in.close();
			return bmp;
		} catch (IOException e) {
		}
		// Any IOException, including a missing file, makes the result null.
		return null;
	}
	
	/**
	 * Both passes read the same stream, so it is marked before the bounds pass and rewound for the
	 * second; the stream is closed afterwards.
	 */
	private static Bitmap decodeFile(InputStream instream, int REQUIRED_SIZE) {
		try {
			// If the stream does not support mark, the reset below throws, the catch swallows it
			// and null is returned.
			instream.mark(Integer.MAX_VALUE);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(instream, null, o);

			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;

			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			instream.reset();
			// The finally block closes the caller's stream even after a successful decode, so
			// callers must not reuse it.
			return BitmapFactory.decodeStream(instream, null, o2);
		} catch (Exception e) {
			
		} finally {
			try {
				instream.close();
			} catch (IOException e) {
			}
		}
		return null;
	}
	
	
	public static boolean isExistInSD(String filePath) {
		boolean bExist = false;
		File sdpath = null;
		if (!Environment.getExternalStorageState().equals("removed")) {
			try {
				sdpath = Environment.getExternalStorageDirectory();
			} catch (Exception e) {
				return bExist;
			}
		} 
		// filePath is appended as a string, so it needs a leading separator; "/Gu/a.png" checks
		// <root>/Gu/a.png.
		sdpath = new File(sdpath + filePath);
		if (sdpath.exists()) {
			bExist = true;
		}
		return bExist;
	}
	
	public static boolean isExistInCacheSD(String fileUrl) {
		
		boolean bExist=false;
		File sdpath = null;
		// Unlike the other storage checks, this one requires the MEDIA_MOUNTED state.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			sdpath=new File(Environment.getExternalStorageDirectory(), IMAGE_CACHE_SD_PATH);
		}
		if (sdpath != null && sdpath.exists()) {
			// Cache files are named by the decimal hashCode of the URL, so the name may be
			// negative, such as "-12345". Two URLs with equal hash codes map to the same file.
			String filename = String.valueOf(fileUrl.hashCode());
			File sdfile = new File(sdpath, filename);
			if(sdfile.exists()){
				bExist = true;
			}
		}
		return bExist;
	}
	
	public static boolean isExistInAsset(Context context, String filePath) {
		boolean bExist = false;
		InputStream in;
		// Only the opening of the asset counts; the stream is closed unread.
		try {
			in = context.getAssets().open(filePath);
			if (in != null) {
				bExist = true;
				in.close();
			} else {
				bExist = false;
			}
		} catch (IOException e) {
		}
		return bExist;
	}

	public static Bitmap readImageInSD(String filePath, boolean isIcon) {
		File sdpath = Environment.getExternalStorageDirectory();
		// The check assigns the same directory again, so a "removed" state still goes on to
		// decode. Only an exception from this lookup returns null. Icons are decoded toward 70
		// pixels and other images toward 600.
		if (!Environment.getExternalStorageState().equals("removed")) {
			try {
				sdpath = Environment.getExternalStorageDirectory();
			} catch (Exception e) {
				return null;
			}
		} 
		sdpath = new File(sdpath + filePath);
		Bitmap bm = null;
		if(isIcon==true)
			bm=decodeFile(sdpath, 70);
		else
			bm=decodeFile(sdpath, 600);

		return bm;
	}

	public static Bitmap readImageInSD(String filePath, boolean isIcon,
			int resize) {
		File sdpath = Environment.getExternalStorageDirectory();
		if (!Environment.getExternalStorageState().equals("removed")) {
			try {
				sdpath = Environment.getExternalStorageDirectory();
			} catch (Exception e) {
				return null;
			}
		} 
		sdpath = new File(sdpath + filePath);
		Bitmap bm = null;
		// Same as the method above, except that non-icons use the caller's target size; icons stay
		// at 70.
		if (isIcon == true)
			bm = decodeFile(sdpath, 70);
		else
			bm = decodeFile(sdpath, resize);

		return bm;
	}

	public static String readTxtInSD(String filePath) {
		File sdpath = null;
		if (!Environment.getExternalStorageState().equals("removed")) {
			try {
				sdpath = Environment.getExternalStorageDirectory();
			} catch (Exception e) {
				return null;
			}
		} 
		// The parent/child constructor is used here, so a leading slash in filePath does not
		// matter.
		File file = new File(sdpath, filePath);
		String UTF8 = "utf8";
		int BUFFER_SIZE = 8192;
		StringBuilder text = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), UTF8),
					BUFFER_SIZE);
			String line;
			while ((line = br.readLine()) != null) {
				text.append(line);
				// Every line gets a newline, so non-empty content ends with one. A missing file or
				// read error is logged and returns what was read so far, possibly "".
				text.append('\n');
			}
			br.close();
		} catch (IOException e) {
			Log.e("Gu", "Utility : Error reading file!");
		}
		return text.toString();
	}
	
    public static Bitmap readImageInMemory(Context context, String filePath, BitmapFactory.Options decodingOptions, boolean isIcon) {
        InputStream bis;
        try {
        	// Only the last path segment is used, so ".../y/pic.jpg" is read from
        	// <cacheDir>/pic.jpg.
        	String strPath=context.getCacheDir().toString()+"/"+ filePath.substring(filePath.lastIndexOf("/")+1);
            // The buffered wrapper supports the mark and reset that decodeFile(InputStream)
            // depends on.
            bis = new BufferedInputStream(new FileInputStream(strPath), 8192); 
            if (bis == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        Bitmap bmp=null;
        if(isIcon==true)
        	bmp = decodeFile(bis, 70); 
        else
        	bmp = decodeFile(bis, 600); 
        return bmp;
    }

    public static Bitmap readImageInAsset(Context context, String filePath, boolean isIcon) {
        InputStream bis;
        try {
            // The asset stream goes straight to decodeFile, which closes it.
            bis = context.getAssets().open(filePath);
            if (bis == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        Bitmap bmp=null;
        if(isIcon==true)
        	bmp = decodeFile(bis, 70); 
        else
        	bmp = decodeFile(bis, 600); 
        return bmp;
    }
    
    public static String readTxtInAsset(Context context, String filePath)
    {
    	InputStream in;
        try {
            in = context.getAssets().open(filePath);
            if (in == null) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    	// Unlike readTxtInSD, lines are joined with no separator and the default charset is used,
    	// so a multi-line asset comes back as one line.
    	BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    	StringBuilder sb = new StringBuilder();
    	try {
	    	for (String line = reader.readLine(); line != null; line = reader.readLine()) {
	    	   sb.append(line);
	    	}
    	    in.close();
    	} catch (IOException e) {
    		Log.e("Gu", "Utility : readTxtInAsset - inputStream Error");
    	}
    	return sb.toString();
    }
    
    public static InputStream readExcelInAsset(Context context, String filePath)
    {
    	// The caller owns the returned stream and must close it; null means the asset could not be
    	// opened.
    	InputStream in = null;
        try {
            InputStream in1 = context.getAssets().open(filePath);
            if (in1 != null) {
            	in = in1;
            }
        } catch (IOException e) {
            
        }
        return in;
    }
	
	/*
	 * 读取ImplementTimes.txt文件
	 */
	public static int readImplementTimes() throws IOException{

		File SrcFile = new File(implementTimesTXT);
		if (!SrcFile.exists()) {
			// A missing file is created empty, which yields 0. createNewFile does not create the
			// Gu directory, so a missing directory reaches the caller as an IOException.
			SrcFile.createNewFile();
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(SrcFile), "utf8"), 8*1024);
		String line = br.readLine();
		int implementTimes = 0;
		while(line != null) {
			int selidx = line.indexOf("=");
			if( selidx != -1 ) {
				String key = line.substring(0, selidx);
				String value = line.substring(selidx+1);
				// The key match ignores case and the last matching line wins; "ImplementTimes=3"
				// yields 3. A non-numeric value throws NumberFormatException, which is not an
				// IOException.
				if( key.equalsIgnoreCase(IMPLEMENTTIMES) ) {
					implementTimes = Integer.parseInt(value);
				} 					
			}
			line = br.readLine();
		}
		br.close();
		return implementTimes;
	}
	
	/*
	 * 增加ImplementTimes.txt文件中的执行次数，首次执行时返回true
	 */
	public static boolean addImplementTimes(){
		int implementTimes = 0;
		try { 
			// If the read throws, the count stays 0 and false is returned. If only the write
			// fails, the incremented count in memory still decides the result.
			implementTimes = readImplementTimes();
		    implementTimes+=1;
		    // The file is overwritten with this single line, so any other keys in it are lost.
		    FileWriter fw = new FileWriter(implementTimesTXT, false);
		    BufferedWriter bw = new BufferedWriter(fw);	
		    bw.write(IMPLEMENTTIMES+"="+implementTimes);
		    bw.newLine();
		    bw.close();
		}catch (IOException e) {
		    e.printStackTrace();
		}
		if(implementTimes==1)
			return true;
		else
			return false;
		
	}
	
	public static String downLoadFile(String uri){
		String fileName=IMAGE_CACHE_SD_PATH+uri.substring(uri.lastIndexOf("/")+1);
		return fileName;
	}
	
	/**
	 * 获得主要图片
	 * @param path 多个图片使用","分隔，对图片进行分割处理，获得其中第一张图片作为主要图片
	 * @return 主要图片
	 */
	public  static String getFirstPic(String path){
		// An empty path gives "", and ",a.png" also gives "" because the first entry is empty.
		return path.split(",")[0];
	}
	/**
	 * 获得全部图片
	 * @param path 多个图片使用","分隔，对图片进行分割处理
	 * @return 全部图片
	 */
	public static String[] getAllPic(String path){
		return path.split(",");
	}
	/**
	 * 获得全部图片的SD卡地址
	 * @param path 多个图片使用","分隔，对图片进行分割处理，并在每张图片前加上SD卡根路径
	 * @return 全部图片的SD卡地址
	 */
	public static String[] getSDAllPic(String path){
		String RootPath ="file:///sdcard";
		String[] oldIntros = path.split(",");
		for(int i=0;i<oldIntros.length;i++){
			oldIntros[i] = RootPath+oldIntros[i];
		}
		return oldIntros;
	}
}
