/*
 * Shows contact photos. loadAvatar answers from a 64-entry cache, or records the Uri the view
 * wants and queues a read on one background thread. The result is posted to the main thread and
 * applied only if the view still wants that Uri. While paused, requests are only recorded, and
 * reset then submits every recorded one.
 */
package net.ot24.et.contact.image;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ot24.et.utils.ExceptionUtils;

/**
 * 描述：在后台线程读取联系人头像并显示到ImageView，带一个小缓存。 close() pauses loading (while a list
 * flings), reset() resumes it, flush() empties the cache after the contacts change.
 */
public class ImageLoader {

	// 缓存的头像个数
	private static final int CACHE_SIZE = 64;

	private final ContentResolver resolver;
	private final LruCache<Uri, Bitmap> cache = new LruCache<Uri, Bitmap>(
			CACHE_SIZE);
	// 每个ImageView最后一次要显示的头像（只在UI线程读写）
	private final Map<ImageView, Uri> pending = new WeakHashMap<ImageView, Uri>();
	/**
	 * Weak keys let views that are gone drop out of pending and lookups without explicit removal.
	 */
	private final Map<ImageView, Boolean> lookups = new WeakHashMap<ImageView, Boolean>();
	/**
	 * One thread reads photos one at a time, in request order.
	 */
	private final ExecutorService executor = Executors
			.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean paused = false;

	private ImageLoader(Context ctx) {
		this.resolver = ctx.getContentResolver();
	}

	public static ImageLoader create(Context ctx) {
		return new ImageLoader(ctx);
	}

	/**
	 * 显示联系人头像
	 * 
	 * @param iv
	 * @param uri
	 *            联系人Uri，null则只显示默认图
	 * @param defaultResId
	 *            默认图，小于等于0时保留ImageView原有的图
	 * @param useContactsLookup
	 *            uri为lookup Uri时为true
	 */
	public void loadAvatar(ImageView iv, Uri uri, int defaultResId,
			boolean useContactsLookup) {
		// When a default is given, a recycled view stops showing the previous contact's photo
		// while the read runs.
		if (defaultResId > 0) {
			iv.setImageResource(defaultResId);
		}
		if (uri == null) {
			// Forgetting the view's wanted Uri keeps an earlier read still in flight from
			// overwriting it.
			pending.remove(iv);
			return;
		}
		Bitmap bitmap = cache.get(uri);
		if (bitmap != null) {
			// For the same reason, a slower earlier read must not replace this cached photo.
			pending.remove(iv);
			iv.setImageBitmap(bitmap);
			return;
		}
		pending.put(iv, uri);
		lookups.put(iv, useContactsLookup);
		if (!paused) {
			this.submit(iv, uri, useContactsLookup);
		}
	}

	private void submit(final ImageView iv, final Uri uri,
			final boolean useContactsLookup) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = readPhoto(uri, useContactsLookup);
				if (bitmap != null) {
					// LruCache is thread-safe, so the worker can fill it directly. A null photo is
					// not cached, so it is read again next time.
					cache.put(uri, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 期间该ImageView已改为显示别的联系人时不再设置
						if (uri.equals(pending.get(iv))) {
							pending.remove(iv);
							if (bitmap != null) {
								iv.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		});
	}

	private Bitmap readPhoto(Uri uri, boolean useContactsLookup) {
		InputStream in = null;
		try {
			// A lookup Uri is first resolved to the contact's current Uri; null means no contact
			// matches it any more.
			Uri contactUri = useContactsLookup ? Contacts.lookupContact(
					resolver, uri) : uri;
			if (contactUri == null) {
				return null;
			}
			in = Contacts.openContactPhotoInputStream(resolver, contactUri);
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			ExceptionUtils.logIgnoredException(e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 清空缓存（联系人变化后）
	 */
	public void flush() {
		cache.evictAll();
	}

	/**
	 * 暂停加载（列表快速滑动时）
	 */
	public void close() {
		paused = true;
	}

	/**
	 * 继续加载暂停期间等待的头像
	 */
	public void reset() {
		if (!paused) {
			return;
		}
		paused = false;
		for (Map.Entry<ImageView, Uri> entry : pending.entrySet()) {
			Boolean lookup = lookups.get(entry.getKey());
			this.submit(entry.getKey(), entry.getValue(), lookup != null
					&& lookup);
		}
	}
}
