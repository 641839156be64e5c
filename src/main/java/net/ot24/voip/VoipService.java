/*
 * Bound Android service that keeps a VoipProfile and a lazily created VoipFsm, and forwards call
 * and registration requests to the machine. onCreate loads the saved profile so that
 * startWithProfile can compare a new profile with it. The machine is created on the first
 * startWithProfile; until then the forwarding methods do nothing, and isRegistered and isBusy
 * report false. onStartCommand returns START_STICKY, so the system recreates the service after
 * killing it, and onDestroy stops the machine.
 */
package net.ot24.voip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class VoipService extends Service {

	VoipProfile profile = null;
	VoipFsm fsm = null;
	/**
	 * Created once per service instance and returned from every onBind call.
	 */
	final IBinder binder = new VoipBinder(this);
	
	static void log(String s) {
		LogUtil.log("VoipService", s);
	}
	
	public void initProfile() {
		profile = new VoipProfile();
		profile.load(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		log("oncreate");
		initProfile();
	}
	
	@Override
	public void onDestroy() {
		log("ondestroy");
		// The field is cleared after stop, so later forwarding calls see no machine and do
		// nothing.
		if (fsm != null) {
			fsm.stop();
			fsm = null;
		}
		
		super.onDestroy();
	}
	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId){
        onStart(intent, startId);
        return START_STICKY;
    }
	
	@Override
    public void onStart(Intent intent, int startId){
        log("onStart");
    }
	
	@Override
	public IBinder onBind(Intent intent) {
	    log("onBind");
		return binder;
	}
	
	public void startWithProfile(VoipProfile newProfile) {
		log("start");
		
		// 尝试重新设置profile, 与当前不同时替换
		boolean profileChanged = false;
		if (newProfile != null) {
			// Needs profile to be non-null, which onCreate sets up.
			if (profile.isDifferentFrom(newProfile)) {
				// The new profile replaces the current one only when isDifferentFrom reports a
				// change. An equal profile is discarded and the loaded one stays in use.
				profile = newProfile;
				profile.attach(this);
				profileChanged = true;
			}
		}
		
		if (profile == null) {
			log("mProfile == null, not start VoipFsm");
			return;
		}
		
		// 是否重新创建VoipFsm?
		boolean isNewFsm = createFsm();
		
		// 新建状态机或profile变化时重新启动, 否则只注册
		if (isNewFsm || profileChanged) {
			fsm.start(profile);
		}
		else {
		    fsm.register();
		}
	}
	
	/**
	 * Returns true only on the call that builds the machine; that result is what makes
	 * startWithProfile start it rather than just register.
	 */
	boolean createFsm() {
		boolean isNewFsm = false;
		if (fsm == null) {
			isNewFsm = true;
			fsm = new VoipFsm(this);
		}
		return isNewFsm;
	}
	
	public void register() {
	    log("register");
	    if (fsm != null) {
	        fsm.register();
	    }
	}
	
	public boolean isRegistered() {
	    log("isRegistered");
	    return (fsm == null ? false : fsm.isRegistered());
	}
	
	public void unregister() {
	    log("unregister");
	    if (fsm != null) {
            fsm.unregister();
        }
	}
	
	public void answer() {
	    log("answer");
	    if (fsm != null) {
	        fsm.answer();
	    }
	}
	
	public void deny() {
	    log("deny");
	    if (fsm != null) {
            fsm.deny();
        }
	}
	
	public void hangup() {
	    log("hangup");
	    if (fsm != null) {
            fsm.hangup();
        }
	}
	
	public boolean isBusy() {
	    log("isBusy");
	    return (fsm == null ? false : fsm.isBusy());
	}
	
	public void sendDtmf(String digital) {
	    log("sendDTMF:" + digital);
	    if (fsm != null) {
            fsm.sendDtmf(digital);
        }
	}
	
	public void invite(InviteRequest newRequest) {
	    log("invite:" + newRequest.number);
	    if (fsm != null) {
            fsm.invite(newRequest);
        }
	}
}
