// Stand-in for the host app's BA: only the members that WiFiConnect uses. The host brings the real one.
package anywheresoftware.b4a;

import android.content.Context;

public class BA {
	public Context context;

	public @interface Version { float value(); }

	public @interface Author { String value(); }

	public @interface ShortName { String value(); }
}
