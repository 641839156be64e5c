/*
 * Requests the bank-card payment options for an amount and redirect target. Each entry of the
 * reply's available array becomes a Bank carrying the shared top-level verify value, and the
 * accumulated list is passed to a BankListCallback. The banks list is a public field filled during
 * parsing, and the callback receives that same instance.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.Bank;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardRequest extends BaseTask {

	public String amount;
	public String redirect;
	public List<Bank> banks = new ArrayList<Bank>();

	public BankCardRequest(Context context, String amount, String redirect) {
		super(context, "pay/yeepay/bankcard", true);
		this.amount = amount;
		this.redirect = redirect;
	}

	@Override
	public void appendParams(JSONObject root) throws JSONException {
		root.put("method", "pay.yeepay.bankcard");
		JSONObject param = new JSONObject();
		param.put("amount", amount);
		param.put("currency", "CNY");
		param.put("redirect", redirect);
		root.put("param", param);
	}

	@Override
	public void parseExtra(JSONObject root) throws JSONException {
		handleAd(root);
		((BankListCallback) callback).onBanks(banks);
	}

	/**
	 * Reads verify once and attaches it to every Bank. Per entry, id, method, url and formdata are
	 * required and throw JSONException if missing, while bank and lastno default to empty strings.
	 * getJSONArray throws rather than returning null when available is missing, so an empty array
	 * simply yields no banks.
	 */
	private void handleAd(JSONObject root) throws JSONException {
		String verify = root.getString("verify");
		JSONArray banklist = root.getJSONArray("available");
		if (banklist != null && banklist.length() > 0) {
			for (int i = 0; i < banklist.length(); i++) {
				// Entries must be JSON objects; any other element type makes this cast throw
				// ClassCastException.
				JSONObject bank = (JSONObject) banklist.get(i);
				String id = bank.getString("id");
				String method = bank.getString("method");
				String bankcode = "";
				if (bank.has("bank"))
					bankcode = bank.getString("bank");
				String lastno = "";
				if (bank.has("lastno"))
					lastno = bank.getString("lastno");
				String url = bank.getString("url");
				String formdata = bank.getString("formdata");

				banks.add(new Bank(verify, id, method, bankcode, lastno, url, formdata));
			}
		}
	}

}
