/*
 * Base class with no-op enter and exit and a processMessage that declines every message, so each
 * state overrides only what it needs.
 */
package net.ot24.util;

import android.os.Message;

/**
 * 状态机中的一个状态（见 Fsm）。
 * enter/exit 在进入、离开该状态时由状态机线程调用；processMessage 返回 false 表示未处理，
 * 消息交给父状态。
 */
public abstract class State {

	protected State() {
	}

	public void enter() {
	}

	public void exit() {
	}

	public boolean processMessage(Message msg) {
		return false;
	}

	public String getName() {
		String name = getClass().getName();
		// Keeps only the part after the last dot. "net.ot24.voip.IdleState" gives "IdleState", and
		// a nested class gives "Fsm$HaltingState".
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
