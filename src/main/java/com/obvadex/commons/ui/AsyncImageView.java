/*
 * Shows an image fetched from a URL, serving it from a bitmap cache when present and otherwise
 * downloading it on a background thread. setImageUrl derives a cache key from the URL, marks that
 * key in GameApplication.queueMap while a download runs so the same image is fetched once at a
 * time, and starts an ImageLoalder. The loader writes the bytes to a file under BITMAPCACHE,
 * decodes it and posts a Result to a Handler, which sets and caches the bitmap. The url field
 * records which URL the displayed bitmap came from.
 */
package com.obvadex.commons.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvadex.commons.GameApplication;
import com.obvadex.commons.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncImageView extends ImageView {

    /**
     * URL of the bitmap on screen, or null when the bitmap was set directly.
     */
    private String url = null;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // 如果直接调用，取消关联URL
        url = null;
        super.setImageBitmap(bm);
    }

    public void setImageBitmap(Bitmap bm, String url) {
        super.setImageBitmap(bm);
        // 关联的URL
        this.url = url;
    }

    public void setImageUrl(Context context, final String url_) {
        // Nothing happens when url_ is null or is the URL already shown.
        if ((this.url == null || !this.url.equals(url_)) && url_ != null) {
            String cacheName = "img-" + url_.hashCode();

            int pos = url_.lastIndexOf('/');
            if (pos > 0)
                cacheName = "img-" + url_.substring(pos + 1).hashCode();

            Bitmap bm = null;

            try {
                bm = ResourceUtils.getCachedBitmap("img-" + cacheName.hashCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bm != null) {
                setImageBitmap(bm, url_);
            } else {
                // download only if no load for this image is already running
                if (!GameApplication.queueMap.containsKey("img-" + cacheName.hashCode())) {
                    // While the key is queued, other views asking for the same image start no
                    // download and keep their current picture until a later call.
                    GameApplication.queueMap.put("img-" + cacheName.hashCode(), true);
                    // Handler() binds to the calling thread's Looper, so setImageUrl must be
                    // called on a Looper thread such as the UI thread; handleMessage then sets the
                    // bitmap on that same thread.
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message message) {
                            Result result = (Result)message.obj;
                            if (result == null)
                                return;
                            Bitmap bm = result.bitmap;
                            if (bm != null) {
                                setImageBitmap(bm, url_);
                                // location is the loader's cacheName, so this key is the same
                                // "img-" plus hash string that setImageUrl looks up.
                                ResourceUtils.cacheBitmap("img-" + result.location.hashCode(), bm);
                            }
                        }
                    };

                    new Thread(new ImageLoalder(AsyncImageView.this, handler.obtainMessage(),
                            url_)).start();
                }
            }
        }
    }

    class ImageLoalder implements Runnable {

        final AsyncImageView view;

        public ImageLoalder(AsyncImageView view, Message msg, String url) {
            this.view = view;
            message = msg;
            imgLocation = url;
        }

        private Message message;
        private String imgLocation;

        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            String cacheName = "";
            try {
                int pos = imgLocation.lastIndexOf('/');
                if (pos > 0)
                    cacheName = "img-" + imgLocation.substring(pos + 1).hashCode();

                GameApplication.queueMap.put("img-" + cacheName.hashCode(), true);

                URL url = new URL(imgLocation);
                connection = (HttpURLConnection)url.openConnection();
                inputStream = connection.getInputStream();

                // The file name is the same key string used for the cache and the queue entry.
                fos = new FileOutputStream(GameApplication.BITMAPCACHE
                        + File.separator + "img-" + cacheName.hashCode());

                byte[] b = new byte[1024];
                int len;
                while ((len = inputStream.read(b)) != -1) {
                    fos.write(b, 0, len);
                }

                fos.flush();
                fos.close();
                inputStream.close();

                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(GameApplication.BITMAPCACHE
                            + File.separator + "img-" + cacheName.hashCode());
                    Result result = new Result(view);
                    result.bitmap = bitmap;
                    result.location = cacheName;
                    // obj is set only after the download and decode succeed; on any failure it
                    // stays null, and handleMessage returns without changing the view.
                    message.obj = result;
                } catch (Exception e) {
                }
            } catch (Exception e) {
            } finally {
                // This block always runs: it closes whatever is still open and ignores errors,
                // sends the message so the Handler hears back even on failure, and frees the queue
                // key so a later setImageUrl can retry.
                try {
                    if (fos != null)
                        fos.close();
                } catch (Exception e) {
                }
                try {
                    if (inputStream != null)
                        inputStream.close();
                } catch (Exception e) {
                }
                if (connection != null)
                    connection.disconnect();
                message.getTarget().sendMessage(message);
                GameApplication.queueMap.remove("img-" + cacheName.hashCode());
            }
        }
    }

    /**
     * Carries the decoded bitmap and its cache name from the loader thread to the Handler.
     */
    class Result {
        final AsyncImageView view;

        Result(AsyncImageView view) {
            this.view = view;
        }

        Bitmap bitmap;
        String location;
    }
}
