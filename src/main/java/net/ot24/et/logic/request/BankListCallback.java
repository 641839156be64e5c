/*
 * Callback receiving the list of banks parsed from a bank-card payment reply.
 */
package net.ot24.et.logic.request;

import java.util.List;

import net.ot24.et.task.TaskCallback;
import net.ot24.et.logic.entity.Bank;

public interface BankListCallback extends TaskCallback {
	public void onBanks(List<Bank> banks);
}
