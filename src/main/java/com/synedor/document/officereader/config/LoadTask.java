/*
 * Loads a ReaderSession in the background through ConfigLoader.parseConfigFor, using the first
 * string passed to execute. It then stores the result on the loader and posts a CallbackRunner to
 * the main looper, which hands the result to the callback.
 */
package com.synedor.document.officereader.config;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.synedor.document.officereader.banner.ReaderSession;

class LoadTask extends AsyncTask<String, Void, ReaderSession> {

	final ConfigLoader loader;
	private LoadCallback callback;
	private Context context;

	private LoadTask(ConfigLoader loader, LoadCallback callback, Context context) {
		super();
		this.loader = loader;
		this.callback = callback;
		this.context = context;
	}

	/**
	 * The Token argument only selects this constructor and is otherwise ignored.
	 */
	LoadTask(ConfigLoader loader, LoadCallback callback, Context context, Token token) {
		this(loader, callback, context);
	}

	static LoadCallback getCallback(LoadTask task) {
		return task.callback;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected ReaderSession doInBackground(String... params) {
		// Only params[0] is read, so execute must be given at least one string.
		return ConfigLoader.parseConfigFor(loader, params[0], context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ReaderSession result) {
		// The cache is set before the callback is posted, so the callback already sees
		// loader.cachedConfig updated.
		loader.cachedConfig = result;
		new Handler(Looper.getMainLooper()).post(new CallbackRunner(this,
				result));
		int flag = ConfigLoader.loopBreakFlag;
		super.onPostExecute(result);
		if (flag != 0) {
			Logger.loopBreakFlag++;
		}
	}

}
