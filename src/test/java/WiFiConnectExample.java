/*
 * Drives WiFiConnect against Robolectric's application context and prints the results: version,
 * Wi-Fi enabled state, then the stored SSIDs after adding one WPA and one WEP network, and again
 * after forgetting the WEP one. It runs as a JUnit test but asserts nothing, so it only shows what
 * happens on standard output.
 */
import android.net.wifi.WifiConfiguration;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiConnectExample {
	@Test
	public void run() throws Exception {
		BA ba = new BA();
		// The context is assigned before ba is passed to any WiFiConnect call.
		ba.context = RuntimeEnvironment.getApplication();
		WiFiConnect wifi = new WiFiConnect();
		System.out.println("Version: " + wifi.getVersion());
		wifi.setWifiEnabled(ba, true);
		System.out.println("WifiEnabled: " + wifi.getWifiEnabled(ba) + ", WifiState: " + wifi.getWifiState(ba));
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "HomeNet", "secret passphrase");
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "OldRouter", "1234ABCD");
		printNetworks(wifi, ba);
		wifi.DisconnectFromSSID(ba, "OldRouter");
		printNetworks(wifi, ba);
	}

	private static void printNetworks(WiFiConnect wifi, BA ba) {
		System.out.print("Stored networks:");
		for (WifiConfiguration c : wifi.getConfiguredNetworks(ba))
			System.out.print(" " + c.SSID);
		System.out.println();
	}
}
