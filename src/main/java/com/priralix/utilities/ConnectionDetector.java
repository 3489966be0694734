package com.priralix.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Check user connected to Internet or not
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	/**
	 * A method for check user connected to Internet
	 *
	 * @return true if a network is connected or connecting else false
	 */
	public boolean isConnectingToInternet() {
		// Returns false when no network is active. A network that is still connecting also counts,
		// so true does not mean traffic gets through.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
