/*
 * Adapts DownloadCallback to ImageCallback, dropping the success string, so ImageDownloadTask can
 * report to loadIcon callers.
 */
package net.ot24.et.sqtlib.ui.image;

final class ImageCallbackAdapter implements DownloadCallback { 
	
	final ImageCallback callback;
	
	ImageCallbackAdapter(ImageCallback callback){
		this.callback = callback;
	}

	@Override
	public void onSuccess(String complete) {  
		callback.onLoaded();
	}

	@Override
	public void onFailed(String error) { 
		callback.onError(error);
	}

}
