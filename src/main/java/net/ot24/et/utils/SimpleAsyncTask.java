/*
 * Makes the AsyncTask steps public so that any code can call or override them. Empty defaults mean
 * subclasses supply only doInBackground.
 */
package net.ot24.et.utils;

import android.os.AsyncTask;

/**
 * An AsyncTask whose steps subclasses override as public methods.
 */
public abstract class SimpleAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	@Override
	public void onPreExecute() {
	}

	/**
	 * AsyncTask still runs this on its worker thread. The two hooks around it stay on the main
	 * thread.
	 */
	@Override
	public abstract Result doInBackground(Params... params);

	@Override
	public void onPostExecute(Result result) {
	}
}
