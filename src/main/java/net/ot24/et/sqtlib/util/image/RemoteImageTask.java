/*
 * Downloads one image over HTTP on a background thread and shrinks it to the host's maximum width
 * when it is wider. On the UI thread, it then swaps the image into a WrapperDrawable placeholder
 * and asks the host view to lay out again. While still in the background, the task writes the
 * original image size into the shared ScaledImageHost.
 */
package net.ot24.et.sqtlib.util.image;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads an image in the background. When completed, applies the result on the
 * view.
 */
public class RemoteImageTask extends AsyncTask<String, Void, Drawable> {
    final ScaledImageHost container;
    WrapperDrawable wrapper;

    public RemoteImageTask(ScaledImageHost container, WrapperDrawable wrapper) {
        super();
        this.container = container;
        this.wrapper = wrapper;
    }

    @Override
    protected void onPostExecute(Drawable result) {
        applyResult(result);
    }

    protected void applyResult(Drawable result) {
        if (result != null) {
            // Bounds are copied before the delegate is set, so the placeholder reports the loaded
            // size. A null result leaves the placeholder empty.
            wrapper.setBounds(result.getBounds());
            wrapper.delegate = result;
            container.view.measure(0, 0);
            container.view.requestLayout();
        }
    }

    @Override
    protected Drawable doInBackground(String... params) {
        return decodeUrls(params);
    }

    /**
     * Only the first url is loaded.
     */
    protected Drawable decodeUrls(String... params) {
        return fetchDrawable(params[0]);
    }

    /**
     * @param url
     *            the url of the remote image
     * @return drawable with bounds, or null if loading failed
     */
    public Drawable fetchDrawable(String url) {
        BitmapDrawable d = null;
        try {
            InputStream is = openStream(url);
            d = (BitmapDrawable) BitmapDrawable.createFromStream(is, "src");
            // The host gets the unscaled size. For example, a 1200-pixel-wide image with maxWidth
            // 600 records 1200 here and is then rescaled to 600 wide.
            container.imageWidth = d.getBitmap().getWidth();
            container.imageHeight = d.getBitmap().getHeight();
            if (container.imageWidth > container.maxWidth) {
                d = new BitmapDrawable(ScaledImageHost.scaleToWidth(d.getBitmap(),
                        container.maxWidth));
            }
            d.setBounds(0, 0, d.getBitmap().getWidth(), d.getBitmap()
                    .getHeight());
        } catch (Exception e) {
            // Any failure, including a network error or a stream that does not decode to a bitmap,
            // yields null rather than an exception.
            d = null;
        }
        return d;
    }

    private InputStream openStream(String url) throws IOException {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse response = client.execute(request);
        return response.getEntity().getContent();
    }
}
