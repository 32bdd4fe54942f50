/*
 * Copies an image asset to external storage so it can be attached to a share by file path, and
 * prepares the folder that holds it. getShareFileFromAsset builds the target file under the
 * storage root and copies the asset there when needed. Before it writes, it calls prepareDirectory
 * so the folder exists and holds a .nomedia marker. A static flag shared by all calls makes the
 * first call in a process compare the existing file with the asset. Later calls reuse any existing
 * file without opening the asset.
 */
package com.gardabex.common.widget;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareFileUtil {

    private static final String FILE_FOLDER = "zdefense/promptImgs/";

    private static final String FILE_NOMEDIA = ".nomedia";

    /**
     * Set on the first pass through getShareFileFromAsset. Once it is true, an existing target
     * file is returned without being checked against the asset.
     */
    private static boolean _isChecked;

    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the copy, which is named after the app's package with a .jpg
     * suffix. Returns null if opening or copying the asset throws IOException. The name argument
     * is an asset path, not the target name.
     */
    public static String getShareFileFromAsset(Context context, String name) {
        String shareFilename = null;
        try {
            File shareImgFile = new File(Environment
                    .getExternalStorageDirectory(), FILE_FOLDER
                    + context.getPackageName() + ".jpg");
            if (!_isChecked || !shareImgFile.exists()) {
                _isChecked = true;
                InputStream inputStream = context.getResources().getAssets()
                        .open(name);
                try {
                if (shareImgFile.exists()) {
                    // An existing copy of the same size is reused
                    int len1 = inputStream.available();
                    InputStream is2 = new FileInputStream(shareImgFile);
                    int len2 = is2.available();
                    closeQuietly(is2);
                    if (len1 == len2) {
                        closeQuietly(inputStream);
                        return shareImgFile.getAbsolutePath();
                    } else {
                        // A size mismatch removes the old copy so the block below writes a fresh
                        // one.
                        shareImgFile.delete();
                    }
                }
                // Reached both when no file existed and after the delete above.
                if (!shareImgFile.exists()) {
                    prepareDirectory();
                    byte buf[] = new byte[4096];
                    BufferedInputStream in = new BufferedInputStream(
                            inputStream, 8192);
                    BufferedOutputStream out = new BufferedOutputStream(
                            new FileOutputStream(shareImgFile), 8192);
                    try {

                    // Copies in 4096-byte chunks until read returns -1 at end of stream. The flush
                    // pushes the last buffered bytes out before the finally block closes both
                    // streams.
                    while (true) {
                        int n = in.read(buf);
                        if (n == -1) {
                            break;
                        } else {
                            out.write(buf, 0, n);
                        }

                    }
                    out.flush();
                    } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    }

                }
                } finally {
                    closeQuietly(inputStream);
                }

            }
            shareFilename = shareImgFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareFilename;

    }

    private static void prepareDirectory() throws IOException {
        // The folder is relative to the external storage root, the same place
        // getShareFileFromAsset builds its target path.
        File promotImgsFile = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER);
        prepareNoMediaDirectory(promotImgsFile);
    }

    /**
     * Makes sure dir is a directory: if it is missing it is created with its parents, and if a
     * plain file sits at that path it is deleted and replaced by a directory. It then adds an
     * empty .nomedia file, which tells Android's media scanner to skip the folder.
     */
    public static void prepareNoMediaDirectory(File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        }
        File nomediaFile = new File(dir,
                FILE_NOMEDIA);

        if (!nomediaFile.exists()) {
            nomediaFile.createNewFile();
        }

    }

}
