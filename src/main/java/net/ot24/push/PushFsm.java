/*
 * Defines the push state machine: command codes, timing constants, logging helpers and seven
 * states arranged as a tree. exitState, sleepState and runState sit under defaultState, and
 * offState, regState and idleState sit under runState. Public methods only post commands, so
 * states change while the machine processes its messages. start stores the profile before posting,
 * because the states read config. pahoClient is created in runState and set to null when runState
 * exits. Halting quits the machine, and quitting ends the whole process.
 */
package net.ot24.push;

import android.content.Context;

import net.ot24.mqtt.PahoJni;
import net.ot24.util.Fsm;

class PushFsm extends Fsm {
	
	private static final String TAG = "PushFsm";

    static final int CMD_START = 100;
    static final int CMD_DESTROY = 101;
    static final int CMD_PING = 102;
    static final int CMD_RECONNECT = 103;
    static final int CMD_CONNECT = 200;
    static final int CMD_DAEMON = 201;
    static final int CMD_PING_DELAY = 202;
    static final int CMD_NETWORK_CONNECTED = 300;
    static final int CMD_NETWORK_DISCONNECTED = 301;
    static final int CMD_NETWORK_CHANGED = 302;
    static final int CMD_CONNECTION_LOST = 303;

    /**
     * 1800000 ms is 30 minutes; it is also the repeat period of the supervisor alarm.
     */
    static final long CHECK_INTERVAL_MS = 1800000L;
    /**
     * 600000 ms is 10 minutes, the gap between pings in idleState.
     */
    static final long PING_INTERVAL_MS = 600000L;
    static final String PING_TOPIC = "/ping";

    void logInfo(String msg) {
        Logger.info(TAG, msg);
    }

    void logTransition(String prefix, String msg) {
        Logger.info(TAG, prefix + ":" + msg);
    }

    void logError(String prefix, String msg) {
        Logger.error(TAG, prefix + ":" + msg);
    }

    final DefaultState defaultState = new DefaultState(this);
    final ExitState exitState = new ExitState(this);
    final SleepState sleepState = new SleepState(this);
    final RunState runState = new RunState(this);
    final RegState regState = new RegState(this);
    final OffState offState = new OffState(this);
    final IdleState idleState = new IdleState(this);

    Context context;
    /**
     * Null until start(PushProfile) runs. States that connect read it, so start must come before
     * CMD_START is handled.
     */
    PushProfile config = null;
    PahoJni pahoClient;

    public PushFsm(Context context) {
        super(PushFsm.class.getSimpleName());
        // Keeps the application context rather than the caller's, so the machine does not hold on
        // to a service.
        this.context = context.getApplicationContext();

        setupStates();

        // Called after setupStates so the state tree exists before the machine begins.
        start();
    }

    void setupStates() {
        addState(defaultState);
        addState(exitState, defaultState);
        addState(sleepState, defaultState);
        addState(runState, defaultState);
        addState(offState, runState);
        addState(regState, runState);
        addState(idleState, runState);

        setInitialState(defaultState);
    }

    public void start(PushProfile config) {
        logTransition("start",
                "host:" + config.getHost() + " user:" + config.getUser()
                        + " pwd:***" + " token:"
                        + config.getToken() + " topic:" + config.getTopic());

        // Set before the message is posted, so config is in place by the time CMD_START is
        // handled.
        this.config = config;
        // 100 is CMD_START.
        sendMessage(100);
    }

    public void ping() {
        logInfo("ping");
        sendMessage(CMD_PING);
    }

    public void reconnect() {
        logInfo("reconnect");
        sendMessage(CMD_RECONNECT);
    }

    public void destroy() {
        logInfo("destroy");
        // 101 is CMD_DESTROY, which DefaultState turns into a transition to exitState.
        sendMessage(101);
    }

    @Override
    protected void onHalting() {
        logInfo("onHalting");
        quit();
    }

    @Override
    protected void onQuitting() {
        logInfo("onQuitting");
        // Ends the whole process, not just the machine.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
