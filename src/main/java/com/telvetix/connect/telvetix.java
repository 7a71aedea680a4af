package com.telvetix.connect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;

/**
 * Looks for a user id that a companion package stores under this app's package name. It reports
 * the first id it finds as opened, and removes it once the server confirms.
 */
public class telvetix {
	HttpResponse response;
	private SharedPreferences sharedPreferences;
	boolean successful = false;
	String TelveTixAppUserID = "";
	Context otherAppsContext = null;
	ActivityInfo ai = null;
	String packageName = "";
	Context contextall = null;
	String thisName = "";

	/**
	 * Probes a fixed, ordered list of packages and stops at the first one holding a non-empty id
	 * for this app. A package that is not installed throws NameNotFoundException and is skipped
	 * silently. If none match, successful stays false and nothing is reported.
	 */
	public void makeConnection(Context contextpass) {
		try {
			otherAppsContext = contextpass.createPackageContext(
					"com.telvetix.network", 0);
			sharedPreferences = otherAppsContext.getSharedPreferences(
					"PREFS_READ", Context.MODE_PRIVATE);
			packageName = contextpass.getPackageName();
			// The key is the calling app's own package name, so each app reads only its own entry.
			// Missing keys fall back to "", which the next check treats as not registered.
			TelveTixAppUserID = sharedPreferences.getString(packageName, "");

			if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
				// contextall is kept so ClearVariable can reopen the same package from the
				// background thread after this method has returned.
				contextall = contextpass;
				markAsOpened.start();
				thisName = "network";
				successful = true;
			}
		} catch (PackageManager.NameNotFoundException nnfe) {
		}

		// Each block reassigns sharedPreferences and packageName. Because later blocks are skipped
		// once successful is true, after a hit they still refer to the package that held the id,
		// which ClearVariable later edits.
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.socialgamernetwork", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "socialgamernetwork";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.assassinscreed", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "assassinscreed";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.callofduty", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "callofduty";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.gearsofwar", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "gearsofwar";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.nintendo", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "nintendo";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.playstation", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "playstation";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.wow", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "wow";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}

		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.xbox", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "xbox";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix1", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix1";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		// Same probe as above, for the next package in order.
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix2", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix2";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix3", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix3";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix4", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix4";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix5", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix5";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix6", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix6";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix7", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix7";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix8", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix8";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix9", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix9";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
		if (!successful) {
			try {
				otherAppsContext = contextpass.createPackageContext(
						"com.telvetix.telvetix10", 0);
				sharedPreferences = otherAppsContext.getSharedPreferences(
						"PREFS_READ", Context.MODE_PRIVATE);
				packageName = contextpass.getPackageName();
				TelveTixAppUserID = sharedPreferences.getString(packageName,
						"");

				if (TelveTixAppUserID != null && !TelveTixAppUserID.equals("")) {
					contextall = contextpass;
					markAsOpened.start();
					thisName = "telvetix10";
					successful = true;
				}
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		
		
		
		
	}

	/**
	 * A Thread can be started only once, so this field supports one report per telvetix instance;
	 * a second start on the same object throws IllegalThreadStateException.
	 */
	private Thread markAsOpened = new Thread() {
		@Override
		public void run() {
			try {
				// The id is URL-encoded as UTF-8 so characters such as '&' or spaces cannot break
				// the query string. For example, "a b" becomes "a+b".
				URL connectURL = new URL(
						"https://appnetwork.example/android/android_apps_mark_opened_tblAppUser.php?gsauID="
								+ URLEncoder.encode(TelveTixAppUserID, "UTF-8"));

				URLConnection conn = connectURL.openConnection();

				// Only HTTP 200 counts as reported. Any other status, or any exception including a
				// network failure, keeps the stored id, so the next makeConnection finds it and
				// reports again.
				if (((HttpURLConnection) conn).getResponseCode() == 200) {
					ClearVariable(true);
				} else {
					ClearVariable(false);
				}
				((HttpURLConnection) conn).disconnect();
			} catch (Exception ex) {
				ClearVariable(false);
			}
		}
	};

	/**
	 * With reported false nothing changes. With true, the removal goes through the
	 * sharedPreferences field set in makeConnection, not through the otherAppsContext reopened
	 * below.
	 */
	public void ClearVariable(boolean reported) {
		if (reported) {
			try {
				// thisName is assigned only from string literals in makeConnection, and equal
				// literals are the same interned object, so these reference comparisons match
				// them. A name not listed leaves otherAppsContext unchanged.
				if(thisName == "network"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.network", 0);
				}else if(thisName == "socialgamernetwork"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.socialgamernetwork", 0);
				}else if(thisName == "assassinscreed"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.assassinscreed", 0);
				}else if(thisName == "callofduty"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.callofduty", 0);
				}else if(thisName == "gearsofwar"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.gearsofwar", 0);
				}else if(thisName == "nintendo"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.nintendo", 0);
				}else if(thisName == "playstation"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.playstation", 0);
				}else if(thisName == "wow"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.wow", 0);
				}else if(thisName == "xbox"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.xbox", 0);
				}
				else if(thisName == "telvetix1"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix1", 0);
				}
				else if(thisName == "telvetix2"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix2", 0);
				}
				else if(thisName == "telvetix3"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix3", 0);
				}
				else if(thisName == "telvetix4"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix4", 0);
				}else if(thisName == "telvetix5"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix5", 0);
				}
				else if(thisName == "telvetix6"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix6", 0);
				}else if(thisName == "telvetix7"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix7", 0);
				}
				else if(thisName == "telvetix8"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix8", 0);
				}else if(thisName == "telvetix9"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix9", 0);
				}
				else if(thisName == "telvetix10"){
					otherAppsContext = contextall.createPackageContext(
						"com.telvetix.telvetix10", 0);
				}
				
			} catch (PackageManager.NameNotFoundException nnfe) {
			}

			// Only this app's id goes; the ids that other apps hold here stay.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove(packageName);
			// commit blocks until the write finishes. It runs on the markAsOpened thread, not the
			// UI thread.
			editor.commit();
		}
	}
}
