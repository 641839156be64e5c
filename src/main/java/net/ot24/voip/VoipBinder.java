/*
 * Lets a client in the same process reach the VoipService object directly once bound.
 */
package net.ot24.voip;

import android.os.Binder;

/**
 * What VoipService hands to a bound client: the service itself (same process).
 */
public class VoipBinder extends Binder {

	final VoipService service;

	VoipBinder(VoipService service) {
		this.service = service;
	}

	/**
	 * Callers cast the IBinder from onServiceConnected to this class, so that works only for a
	 * local bind.
	 */
	public VoipService getService() {
		return service;
	}
}
