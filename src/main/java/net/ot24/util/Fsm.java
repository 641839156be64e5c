/*
 * Runs a hierarchical state machine on its own HandlerThread. Every message, sent from any thread,
 * goes through one FsmHandler to handle. handle offers it to the innermost active state and then
 * to its ancestors, and afterwards performTransitions applies any target set by transitionTo,
 * exiting and entering states along the active stack. The states map, stack, deferred list and
 * destState are touched only on that thread; currentState is volatile so other threads can read
 * it. Subclasses add their states and set the initial one before calling start, because init
 * enters whatever initialState holds when it is handled.
 */
package net.ot24.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分层状态机，语义同 Android 的 StateMachine：
 * 状态机在自己的线程上处理消息；消息先交给当前状态，processMessage 返回 false 时依次交给父状态；
 * transitionTo 在本条消息处理完后生效：先由下而上退出到共同的祖先，再由上而下进入目标状态；
 * deferMessage 保存的消息在下一次状态转换后按原来的顺序放回队首；
 * transitionToHaltingState 进入停机状态（此后的消息都被丢弃）并调用 onHalting；
 * quit 在已排队的消息之后生效：退出所有状态，调用 onQuitting，结束线程。
 */
public class Fsm {

	/**
	 * Both use negative codes and carry TOKEN as obj, so a subclass message that uses -1 or -2
	 * without TOKEN still goes to the states.
	 */
	static final int CMD_QUIT = -1;
	static final int CMD_INIT = -2;
	/** Marks the two commands above, so that they never clash with a subclass's codes. */
	static final Object TOKEN = new Object();

	/**
	 * Bookkeeping for each state: the parent link, used to pass messages up and to find the common
	 * ancestor, and active, which is true while the state is on the stack.
	 */
	static class StateInfo {
		State state;
		StateInfo parent;
		boolean active;
	}

	/**
	 * Calls handle for every message, always on the machine's looper thread.
	 */
	static class FsmHandler extends Handler {
		final Fsm fsm;

		FsmHandler(Looper looper, Fsm fsm) {
			super(looper);
			this.fsm = fsm;
		}

		@Override
		public void handleMessage(Message msg) {
			fsm.handle(msg);
		}
	}

	/** 停机状态：丢弃所有消息。 */
	static class HaltingState extends State {
		@Override
		public boolean processMessage(Message msg) {
			// Returning true marks every message as handled, so nothing reaches unhandledMessage.
			// Halting has no parent, so it is the only active state.
			return true;
		}
	}

	/** 退出时转入的状态，它没有父状态，所以转入时所有状态都被退出。 */
	static class QuittingState extends State {
	}

	final String name;
	final FsmHandler handler;
	final HashMap<State, StateInfo> states = new HashMap<State, StateInfo>();
	/** The active states, root first; the last one is the current state. */
	final ArrayList<StateInfo> stack = new ArrayList<StateInfo>();
	/**
	 * Copies made by deferMessage, kept in the order they arrived, until the next transition.
	 */
	final ArrayList<Message> deferred = new ArrayList<Message>();
	final State haltingState = new HaltingState();
	final State quittingState = new QuittingState();
	/**
	 * Target of the init command; it stays null until setInitialState is called.
	 */
	State initialState;
	/**
	 * The pending transition target. transitionTo sets it and performTransitions clears it.
	 */
	State destState;
	volatile State currentState;
	/**
	 * Set once the quitting state is entered; from then on handle ignores every message.
	 */
	boolean hasQuit = false;

	protected Fsm(String name) {
		this.name = name;
		// Each machine gets its own thread, started here, so state code never runs on the caller's
		// thread.
		HandlerThread thread = new HandlerThread(name);
		thread.start();
		handler = new FsmHandler(thread.getLooper(), this);
		// Both built-in states are roots, so a transition to either one exits every other active
		// state.
		addState(haltingState, null);
		addState(quittingState, null);
	}

	public final String getName() {
		return name;
	}

	public final Handler getHandler() {
		return handler;
	}

	/** The state handling messages now; null before start. */
	public final State getCurrentState() {
		return currentState;
	}

	public final void addState(State state) {
		addState(state, null);
	}

	/**
	 * A parent that isn't known yet is added first as a root. Adding the same state again keeps
	 * its one StateInfo. It throws only if the state already has a different parent, and null
	 * counts as different: addState(Idle, Run) followed by addState(Idle) throws.
	 */
	public final void addState(State state, State parent) {
		StateInfo parentInfo = null;
		if (parent != null) {
			parentInfo = states.get(parent);
			if (parentInfo == null) {
				addState(parent, null);
				parentInfo = states.get(parent);
			}
		}
		StateInfo info = states.get(state);
		if (info == null) {
			info = new StateInfo();
			info.state = state;
			states.put(state, info);
		}
		if (info.parent != null && info.parent != parentInfo) {
			throw new IllegalStateException("state already added with another parent: " + state.getName());
		}
		// A state first added as a root can be given a parent later, because its parent link was
		// still null.
		info.parent = parentInfo;
	}

	public final void setInitialState(State state) {
		initialState = state;
	}

	/** Enters the initial state and its ancestors on the state machine's thread, before any other message. */
	public void start() {
		// TOKEN as obj is what lets handle tell this apart from a subclass message with what -2.
		handler.sendMessageAtFrontOfQueue(handler.obtainMessage(CMD_INIT, TOKEN));
	}

	public final Message obtainMessage(int what) {
		return handler.obtainMessage(what);
	}

	public final Message obtainMessage(int what, Object obj) {
		return handler.obtainMessage(what, obj);
	}

	public final void sendMessage(int what) {
		handler.sendMessage(obtainMessage(what));
	}

	public final void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	public final void sendMessageDelayed(int what, long delayMillis) {
		handler.sendMessageDelayed(obtainMessage(what), delayMillis);
	}

	public final void sendMessageDelayed(Message msg, long delayMillis) {
		handler.sendMessageDelayed(msg, delayMillis);
	}

	public final void removeMessages(int what) {
		handler.removeMessages(what);
	}

	/** Keeps a copy of msg; it is handled again after the next state change. Call from processMessage. */
	public final void deferMessage(Message msg) {
		// copyFrom copies what, arg1, arg2, obj and data. The Looper recycles the original after
		// dispatch, so it can't be kept itself.
		Message copy = handler.obtainMessage();
		copy.copyFrom(msg);
		deferred.add(copy);
	}

	/** Takes effect once the message being handled is done. Call from processMessage or enter. */
	public final void transitionTo(State destState) {
		// Only the last call before the message finishes counts, since each call overwrites the
		// target.
		this.destState = destState;
	}

	public final void transitionToHaltingState() {
		// Halting is a root, so this exits every active state before entering it.
		destState = haltingState;
	}

	/** Exits every state after the messages already queued, then calls onQuitting and ends the thread. */
	public final void quit() {
		// Queued at the back, unlike the init command, so messages already waiting are handled
		// first.
		handler.sendMessage(handler.obtainMessage(CMD_QUIT, TOKEN));
	}

	/** Called once the halting state is entered. */
	protected void onHalting() {
	}

	/** Called once every state has been exited after quit, just before the thread ends. */
	protected void onQuitting() {
	}

	/** Called for a message that no active state handled. */
	protected void unhandledMessage(Message msg) {
	}

	void handle(Message msg) {
		if (hasQuit) {
			return;
		}
		// Init and quit only set a target; the actual entering and exiting happens in
		// performTransitions below.
		if (msg.obj == TOKEN && msg.what == CMD_INIT) {
			destState = initialState;
		} else if (msg.obj == TOKEN && msg.what == CMD_QUIT) {
			destState = quittingState;
		} else {
			// The current state is the top of the stack. The stack is empty only while no state
			// has been entered, and then the message goes straight to unhandledMessage.
			StateInfo info = stack.isEmpty() ? null : stack.get(stack.size() - 1);
			// processMessage returning false means not handled, so the loop walks up the parent
			// links, for example Idle, then Run, then Default, until one state returns true.
			while (info != null && !info.state.processMessage(msg)) {
				info = info.parent;
			}
			if (info == null) {
				unhandledMessage(msg);
			}
		}
		// Runs after every message, so a transitionTo made in processMessage or in enter takes
		// effect here.
		performTransitions();
	}

	void performTransitions() {
		State dest = null;
		// This loops because an enter may call transitionTo again. Each pass handles one target,
		// and dest keeps the last one.
		while (destState != null) {
			dest = destState;
			destState = null;
			// The target and its ancestors up to the first one already active (the common ancestor).
			ArrayList<StateInfo> toEnter = new ArrayList<StateInfo>();
			// The target must have been added with addState.
			StateInfo info = states.get(dest);
			// Because the target is added before its active flag is checked, transitionTo(current)
			// exits and re-enters it. With stack [Default, Run, Idle] and target Idle, toEnter is
			// [Idle] and common is Run. Target Sleep instead gives common Default, so Idle and Run
			// exit.
			do {
				toEnter.add(0, info);
				info = info.parent;
			} while (info != null && !info.active);
			// This is null when no ancestor was active, as at init or when entering a root; then
			// the whole stack is exited.
			StateInfo common = info;
			// Exits innermost first, down to but not including the common ancestor.
			while (!stack.isEmpty() && stack.get(stack.size() - 1) != common) {
				StateInfo top = stack.remove(stack.size() - 1);
				top.state.exit();
				top.active = false;
			}
			for (StateInfo e : toEnter) {
				stack.add(e);
				// currentState moves before enter is called, so code in enter sees its own state
				// as current.
				currentState = e.state;
				e.state.enter();
				e.active = true;
			}
			// Deferred messages go back to the front of the queue in the order they came.
			for (int i = deferred.size() - 1; i >= 0; i--) {
				handler.sendMessageAtFrontOfQueue(deferred.get(i));
			}
			deferred.clear();
		}
		// Only the final target of the loop decides whether to quit or halt.
		if (dest == quittingState) {
			hasQuit = true;
			onQuitting();
			// Quitting the looper ends the HandlerThread and drops the messages still queued;
			// hasQuit already keeps handle from acting on any more.
			handler.getLooper().quit();
		} else if (dest == haltingState) {
			onHalting();
		}
	}
}
