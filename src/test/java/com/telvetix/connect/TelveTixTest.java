package com.telvetix.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.lorsavan.bopamole.ui.GameDriver;
import com.lorsavan.common.utils.AppDecorator;
import com.telvetix.server.MarkOpenedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

@RunWith(RobolectricTestRunner.class)
public class TelveTixTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MarkOpenedServer server;

	@Before
	public void startServer() throws Exception {
		GameDriver.newProcess();
		server = new MarkOpenedServer();
		// The game's URL stays as written; the JDK's proxy settings bring it to the stand-in,
		// whose certificate the client is told to trust.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(server.getClientSocketFactory());
	}

	@After
	public void stopServer() throws Exception {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
		server.stop();
	}

	@Test
	public void titleScreenReportsTheOpenOnceAndClearsItsId() throws Exception {
		SharedPreferences ids = installTelveTixApp(8).getSharedPreferences("PREFS_READ", Context.MODE_PRIVATE);
		ids.edit().putString("com.lorsavan.bopamole", "user 42").putString("com.other.game", "user 7").commit();
		GameDriver.title();
		GameDriver.waitFor(() -> !ids.contains("com.lorsavan.bopamole"));
		assertEquals(List.of("user 42"), server.getOpened());
		// Another game's id stays for that game's own report.
		assertEquals(Map.of("com.other.game", "user 7"), ids.getAll());

		ids.edit().putString("com.lorsavan.bopamole", "user 42").commit();
		AppDecorator.getInstance().configureTelveTix(RuntimeEnvironment.getApplication());
		Thread.sleep(500);
		assertEquals(1, server.getOpened().size());
	}

	@Test
	public void withoutATelveTixAppNothingHappens() {
		telvetix connection = new telvetix();
		connection.makeConnection(RuntimeEnvironment.getApplication());
		assertFalse(connection.successful);
		assertEquals(List.of(), server.getOpened());
	}

	@Test
	public void aTelveTixAppOnANewerPlatformIsReadToo() throws Exception {
		// The ids as the TelveTix app left them, so that the game is the first to open them.
		Context app = installTelveTixApp(30);
		File file = new File(app.getDataDir(), "shared_prefs/PREFS_READ.xml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), "<map><string name=\"com.lorsavan.bopamole\">user 42</string></map>");
		new telvetix().makeConnection(RuntimeEnvironment.getApplication());
		GameDriver.waitFor(() -> server.getOpened().size() == 1);
		assertEquals(List.of("user 42"), server.getOpened());
	}

	private Context installTelveTixApp(int targetSdk) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.telvetix.network";
		info.applicationInfo = new android.content.pm.ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.dataDir = folder.newFolder().getPath();
		info.applicationInfo.targetSdkVersion = targetSdk;
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).installPackage(info);
		return context.createPackageContext(info.packageName, 0);
	}
}
