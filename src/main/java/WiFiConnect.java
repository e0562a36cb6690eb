import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

import java.util.List;

@BA.Version (1.2f)

@BA.Author("Example Author")

@BA.ShortName("WiFiConnect")
public class WiFiConnect {
	private final static double version = 1.2;

	public double getVersion() {
		return version;
	}

	public static int WIFI_OPEN = 0;
	public static int WIFI_WEP = 1;
	public static int WIFI_WPA = 2;

	public static int WIFI_STATE_UNKNOWN = -1;
	public static int WIFI_STATE_DISABLING = 0;
	public static int WIFI_STATE_DISABLED = 1;
	public static int WIFI_STATE_ENABLING = 2;
	public static int WIFI_STATE_ENABLED = 3;
	public static int WIFI_STATE_FAILED = 4;

	public void ConnectToSSID(BA ba, int wifi_security, String networkSSID, String networkPass) throws Exception {

		WifiConfiguration conf = new WifiConfiguration();
		// The SSID is stored wrapped in double quotes, so MyNet becomes "MyNet"; both lookups
		// below compare against this same quoted form.
		conf.SSID = "\"" + networkSSID + "\"";

		// Cases 0, 1 and 2 match WIFI_OPEN, WIFI_WEP and WIFI_WPA; any other value adds the
		// network with no security fields set.
		switch (wifi_security) {
		case 0:
			// This is an open network, so we shouldn't use encryption
			conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		case 1:
			// Connect to WEP networks
			// see if the key is a HEX encoded string
			boolean isHex = networkPass.matches("^[0-9a-fA-F]+$") && networkPass.length() != 5 && networkPass.length() != 13;
			// A password made only of hex digits, such as 1234ABCD, is used unquoted as a hex key,
			// unless it has 5 or 13 characters, an ASCII key's length; anything else is quoted as ASCII.
			if (isHex) {
				// Set your HEX WEP key
				// Usage of .wepKeys[0] is intentional!
				conf.wepKeys[0] = networkPass;
			} else {
				// Set your ASCII WEP key
				// The double quotes are intentional, and are part of the key value!
				conf.wepKeys[0] = "\"" + networkPass + "\"";
			}
			// Probably always zero!
			conf.wepTxKeyIndex = 0;
			conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			break;
		case 2:

			// The passphrase must be surrounded by double quotes
			conf.preSharedKey = "\"" + networkPass + "\"";
			break;
		}

		WifiManager wifiManager;

		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		// A network already stored under this SSID is updated, so that the new settings replace the old
		List<WifiConfiguration> stored = wifiManager.getConfiguredNetworks();
		if (stored != null) {
			for (WifiConfiguration i : stored) {
				if (i.SSID != null && i.SSID.equals(conf.SSID)) {
					conf.networkId = i.networkId;
					break;
				}
			}
		}
		if (conf.networkId == -1)
			wifiManager.addNetwork(conf);
		else
			wifiManager.updateNetwork(conf);

		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		// A null list stops the call with an exception after the network has already been stored.
		if (list == null)
			throw new Exception("No configured networks found!");
		// Only the first stored entry with the quoted SSID is used; enabling it with true makes
		// the other stored networks disabled.
		for (WifiConfiguration i : list) {
			if (i.SSID != null && i.SSID.equals("\"" + networkSSID + "\"")) {
				wifiManager.disconnect();
				wifiManager.enableNetwork(i.networkId, true);
				wifiManager.reconnect();
				break;
			}
		}
	}

	public void DisconnectFromSSID(BA ba, String networkSSID) throws Exception {

		WifiConfiguration conf = new WifiConfiguration();
		WifiManager wifiManager;

		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);

		conf.SSID = "\"" + networkSSID + "\"";

		// Look up the id of the stored network with this SSID
		int networkId = conf.networkId;
		List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
		if (list != null) {
			for (WifiConfiguration i : list) {
				if (i.SSID != null && i.SSID.equals(conf.SSID)) {
					networkId = i.networkId;
					break;
				}
			}
		}

		wifiManager.removeNetwork(networkId);
		wifiManager.disconnect();
		wifiManager.disableNetwork(networkId);
	}

	// The list is returned as is and may be null.
	public List<WifiConfiguration> getConfiguredNetworks(BA ba) {
		WifiManager wifiManager;
		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConfiguredNetworks();
	}

	public void setWifiEnabled(BA ba, boolean enabled) {
		WifiManager wifiManager;

		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(enabled);
	}

	public boolean getWifiEnabled(BA ba) {

		WifiManager wifiManager;
		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.isWifiEnabled();
	}

	public int getWifiState(BA ba) {
		WifiManager wifiManager;
		wifiManager = (WifiManager) ba.context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getWifiState();
	}
}
