// Stand-in for the Alipay payment service (the app ships no Alipay SDK and none can be had): a
// payment stand-in that never takes money; every payment answers unpaid.
package alipay;

import android.util.Log;

public class AlipayStandIn {

	/** Hands over the order to pay; there is no Alipay here, so the answer is always false (unpaid). */
	public static boolean pay(String orderNo, String amount) {
		Log.w("AlipayStandIn", "Alipay is not available: order " + orderNo + " (" + amount + ") stays unpaid");
		return false;
	}
}
