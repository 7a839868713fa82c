/*
 * Downloads one image off the UI thread and hands the decoded bitmap to a callback on the UI
 * thread. doInBackground calls download, which reads the whole response into memory before
 * decoding it, and onPostExecute passes the result on. The result is null when the URL is
 * malformed, an I/O error occurs or the bytes cannot be decoded.
 */
package com.synedor.document.officereader.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Download images from URL
 * 
 * 
 */
public class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {

	private String url;
	private Context context;
	private BitmapCallback callback;

	public ImageDownloader(Context context, String url, BitmapCallback callback) {
		super();
		this.context = context;
		this.url = url;
		this.callback = callback;
	}

	private Bitmap download(String url) {
		URL myFileUrl;
		Bitmap bmImg = null;
		InputStream is = null;
		BufferedOutputStream bos = null;
		try {
			myFileUrl = new URL(url);
			URLConnection ucon = myFileUrl.openConnection();
			// Both timeouts are 10 seconds, so a stalled server ends in an IOException caught
			// below and a null bitmap rather than a task that never finishes.
			ucon.setConnectTimeout(10000);
			ucon.setReadTimeout(10000);
			is = ucon.getInputStream();
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			bos = new BufferedOutputStream(byteStream);
			byte[] buffer = new byte[512];
			int readBytes;
			while ((readBytes = is.read(buffer)) != -1) {
				bos.write(buffer, 0, readBytes);
				// When ReaderSession.toggled is set, reading stops early, but the bytes collected
				// so far are still decoded below.
				if (ReaderSession.toggled)
					break;
			}
			// The flush is needed before toByteArray, because the buffered stream may still hold
			// the last bytes written.
			bos.flush();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			byte[] byteArray = byteStream.toByteArray();
			bmImg = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmImg;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Bitmap doInBackground(Void... params) {
		return download(url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Bitmap result) {
		// The callback receives null on any failure and must handle it.
		callback.onBitmapReady(result);
	}

}
