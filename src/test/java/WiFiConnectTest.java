/*
 * Checks what WiFiConnect leaves in Robolectric's WifiManager: stored configurations, their key
 * and cipher fields, the last enabled network and the Wi-Fi state. JUnit builds a new instance for
 * each test, so every test starts with its own WiFiConnect and BA. The stored helper finds a
 * configuration by its quoted SSID.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WiFiConnectTest {
	private final WiFiConnect wifi = new WiFiConnect();
	private final BA ba = new BA();

	{
		// Instance initializers run after the field initializers above, so ba already exists when
		// its context is set.
		ba.context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Matches the SSID exactly, quotes included, and returns the first match; an absent network
	 * fails the test.
	 */
	private WifiConfiguration stored(String quotedSSID) {
		for (WifiConfiguration c : wifi.getConfiguredNetworks(ba))
			if (quotedSSID.equals(c.SSID))
				return c;
		throw new AssertionError(quotedSSID + " not stored");
	}

	@Test
	public void connectWpaStoresAndEnablesNetwork() throws Exception {
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "Home", "old pass");
		// The same SSID again replaces the entry rather than adding one: the size stays 1 and the
		// key is the newer one, quoted.
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "Home", "pass word");
		assertEquals(1, wifi.getConfiguredNetworks(ba).size());
		WifiConfiguration c = stored("\"Home\"");
		assertEquals("\"pass word\"", c.preSharedKey);
		WifiManager manager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		// The shadow records the last enableNetwork call; its first element is the network id.
		assertEquals(c.networkId, (int) shadowOf(manager).getLastEnabledNetwork().first);
	}

	@Test
	public void securityTypesSetTheirFields() throws Exception {
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_OPEN, "Open", null);
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "Hex", "1234ABCD");
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "Ascii", "wepkey");
		// The test expects the eight hex digits in "1234ABCD" to be stored raw, while "wepkey" and
		// the five-character "cafe1" are stored quoted.
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WEP, "AsciiHexDigits", "cafe1");
		assertTrue(stored("\"Open\"").allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		WifiConfiguration hex = stored("\"Hex\"");
		assertEquals("1234ABCD", hex.wepKeys[0]);
		assertTrue(hex.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertTrue(hex.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40));
		assertEquals("\"wepkey\"", stored("\"Ascii\"").wepKeys[0]);
		assertEquals("\"cafe1\"", stored("\"AsciiHexDigits\"").wepKeys[0]);
	}

	@Test
	public void disconnectForgetsOnlyThatNetwork() throws Exception {
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "A", "secret12");
		wifi.ConnectToSSID(ba, WiFiConnect.WIFI_WPA, "B", "secret12");
		// An unknown SSID removes nothing and does not throw.
		wifi.DisconnectFromSSID(ba, "Missing");
		assertEquals(2, wifi.getConfiguredNetworks(ba).size());
		wifi.DisconnectFromSSID(ba, "B");
		List<WifiConfiguration> list = wifi.getConfiguredNetworks(ba);
		assertEquals(1, list.size());
		assertEquals("\"A\"", list.get(0).SSID);
	}

	@Test
	public void wifiTurnsOffAndOn() {
		wifi.setWifiEnabled(ba, false);
		assertFalse(wifi.getWifiEnabled(ba));
		assertEquals(WiFiConnect.WIFI_STATE_DISABLED, wifi.getWifiState(ba));
		wifi.setWifiEnabled(ba, true);
		assertTrue(wifi.getWifiEnabled(ba));
		assertEquals(WiFiConnect.WIFI_STATE_ENABLED, wifi.getWifiState(ba));
	}
}
