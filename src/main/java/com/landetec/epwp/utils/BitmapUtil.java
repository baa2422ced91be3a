/*
 * Helpers that shrink, save and encode Android bitmaps. Both getsmallBitmap overloads decode
 * twice: a bounds-only pass fills outWidth and outHeight, and calculateInSampleSize turns those
 * into a subsampling factor. The second pass then decodes pixels at that reduced size. The save
 * helpers compress the bitmap into a temp folder on external storage and return the path, and
 * bitmapToBase64 turns a bitmap into a Base64 JPEG string.
 */
package com.landetec.epwp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtil {
    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image already
     * fits. Example: 400x300 against 100x100 gives heightRatio round(3.0)=3 and widthRatio
     * round(4.0)=4, so inSampleSize is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWitdh, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;
        if (height > reqHeight || width > reqWitdh) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWitdh);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

        }
        return inSampleSize;
    }

    /**
     * 把图片按比例缩小压缩到指定大小的图片
     */
    public static Bitmap getsmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills the size fields of options and
        // returns no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 100, 100);

        // The flag must be cleared before the second decode, or that decode too would return no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 把图片按比例缩小压缩到指定大小的图片
     */
    public static Bitmap getsmallBitmap(Bitmap bitmap) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The source is first re-encoded as JPEG at quality 80, and those bytes are what gets
        // measured and subsampled toward 480x480.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.decodeStream(isBm, null, options);
        // The bounds pass consumed the first stream, so a fresh stream over the same bytes is
        // opened for the real decode.
        isBm = new ByteArrayInputStream(baos.toByteArray());

        options.inSampleSize = calculateInSampleSize(options, 480, 480);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeStream(isBm, new Rect(0, 0, 0, 0), options);
    }


    /**
     * 把bitmap保存到临时文件,并返回保存后的文件 path,如果失败了，返回 ""
     */
    public static String saveBitmapReturnPath(Bitmap bmp, boolean isGif) {
        // isGif picks only the extension of the file name; the bytes are written in fmt at this
        // quality.
        int quality = 80;
        Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
        String path;
        try {

            String saveDir = Environment.getExternalStorageDirectory()
                    + "/zhongtu/temp";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                // mkdirs also creates the zhongtu parent if it is missing; its result is not
                // checked, so a failure shows up as FileNotFoundException below.
                dir.mkdirs(); // 创建文件夹

            }

            SimpleDateFormat t = new SimpleDateFormat("yyyyMMddssSSS");
            String endPrefix;
            if (isGif) {
                endPrefix = ".gif";
            } else {
                endPrefix = ".jpg";
            }

            // The name is comp followed by the current date, seconds and milliseconds, then the
            // extension.
            String fn = "comp" + t.format(new Date()) + endPrefix;

            File file = new File(saveDir, fn);

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bmp.compress(fmt, quality, fileOutputStream);

            path = file.getPath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An empty string, not null, signals that the file could not be opened.
            path = "";
        }


        return path;
    }


    /**
     * 把bitmap保存到临时文件,并返回保存后的文件 path,如果失败了，返回 ""
     */
    public static String saveBitmapReturnPath(Bitmap bmp, boolean isGif, int quality) {
        // Same as the two-argument version, except that the caller chooses the JPEG quality, 0 to
        // 100.
        Bitmap.CompressFormat fmt = Bitmap.CompressFormat.JPEG;
        String path;
        try {

            String saveDir = Environment.getExternalStorageDirectory()
                    + "/zhongtu/temp";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs(); // 创建文件夹

            }

            SimpleDateFormat t = new SimpleDateFormat("yyyyMMddssSSS");
            String endPrefix;
            if (isGif) {
                endPrefix = ".gif";
            } else {
                endPrefix = ".jpg";
            }

            String fn = "comp" + t.format(new Date()) + endPrefix;

            File file = new File(saveDir, fn);

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bmp.compress(fmt, quality, fileOutputStream);

            path = file.getPath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            path = "";
        }


        return path;
    }

    /**
     * bitmap转为base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips encoding, and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                    // The input bitmap is recycled whenever encoding started, so callers must not
                    // draw or reuse it after this call.
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
