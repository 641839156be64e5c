/*
 * Final state, reached on destroy. Entering it at once asks the machine to halt, and any message
 * that arrives meanwhile is absorbed by returning true.
 */
package net.ot24.push;

import android.os.Message;

import net.ot24.util.FsmState;

class ExitState extends FsmState {

	final PushFsm fsm;

	ExitState(PushFsm fsm) {
		super();
		this.fsm = fsm;
	}

	@Override
	public void enter() {
		fsm.logTransition("ExitState", "enter");
		fsm.transitionToHaltingState();
	}

	@Override
	public boolean processMessage(Message message) {
		// 如果能进入这里，则在退出过程中处理消息是无意义的。
		return true;
	}

	@Override
	public void exit() {
		fsm.logTransition("ExitState", "exit");
	}
}
