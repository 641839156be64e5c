/*
 * Fetches the user's packages and builds a display list for the listener. When the "package" array
 * has entries, parseExtra puts a synthetic default entry first and appends one MyPackage per
 * server object. It then moves the user's current package to index 1. An empty array yields an
 * empty list with no default entry.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;

import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageGetTask extends BaseTask {

	public PackageGetTask(Context context) {
		super(context, "package/get", true);
	}

	@Override
	public void appendParams(JSONObject json) throws JSONException {
		json.put("method", "package.get");
		json.put("params", null);
	}

	@Override
	public void parseExtra(JSONObject json) throws JSONException {
		JSONArray JArray = json.getJSONArray("package");
		List<MyPackage> packages = new ArrayList<MyPackage>();
		if (JArray != null && JArray.length() > 0) {
			// The synthetic first entry uses combo id "0" and localized resource strings for
			// balance, end date and name; it is never active.
			MyPackage myPackage = new MyPackage();
			myPackage.setComboId("0");
			myPackage.setComBalance(DeviceUtils.getContext().getString(ResourceIds.getStringId("package_current")));
			myPackage.setRtnBalance("");
			myPackage.setEnddate(DeviceUtils.getContext().getString(ResourceIds.getStringId("package_select")));
			myPackage.setInfo("");
			myPackage.setImgUrl("");
			myPackage.setComName(DeviceUtils.getContext().getString(ResourceIds.getStringId("package_default")));
			myPackage.setActive(false);
			packages.add(myPackage);
			for (int i = 0; i < JArray.length(); i++) {
				myPackage = new MyPackage();
				JSONObject pObj = (JSONObject) JArray.get(i);
				myPackage.setComboId(pObj.getString("pid"));
				myPackage.setComBalance(pObj.getString("pbalance"));
				myPackage.setRtnBalance(pObj.getString("rbalance"));
				// optString returns "" when "mbalance" is absent, while getString on the other
				// keys throws and aborts parsing.
				myPackage.setMbalance(pObj.optString("mbalance"));
				myPackage.setEnddate(pObj.getString("enddate"));
				myPackage.setInfo(pObj.getString("pinfo"));
				myPackage.setImgUrl(pObj.getString("url"));
				myPackage.setComName(pObj.getString("pname"));
				if (pObj.has("pmoney")) {
					myPackage.setPmoney(pObj.getString("pmoney"));
				}

				// 1-激活
				myPackage.setActive("1".equals(pObj.getString("isactive")));

				String renew = pObj.optString("renew");
				myPackage.setRenew(renew);

				packages.add(myPackage);
			}

			// Runs only when at least one server package exists, so the list holds at least two
			// entries here.
			moveCurrentPackageFirst(packages);
		}

		((PackageGetListener) callback).onPackagesLoaded(packages);
	}

	/**
	 * Moves the current package right after the default entry
	 */
	private void moveCurrentPackageFirst(List<MyPackage> packages) {
		// The search starts at 1 to skip the default entry; the first match is removed, reinserted
		// at index 1, and the loop stops. For [default, A, B, C] with C current, the result is
		// [default, C, A, B]; with no match the order is unchanged.
		String packageId = User.getFromDB().getPackageId();
		int size = packages.size();
		for (int i = 1; i < size; ++i) {
			if (packageId.equals(packages.get(i).getComboId())) {
				MyPackage temp = packages.remove(i);
				packages.add(1, temp);
				break;
			}
		}
	}
}
