/*
 * Part of the stand-in shop server: one order, as the app's OrderDetails plus what the server keeps
 * to settle it (coupon, gift card, balance and points used) and its courier.
 */
package com.nortebex.server;

import com.nortebex.javabean.Courier;
import com.nortebex.javabean.OrderDetails;

public class Order extends OrderDetails {
	String ticketNo;
	double cashGiftUsed;
	double remainUsed;
	int scoreUsed;
	/** when it was made, for the 30 minutes an unpaid order waits */
	long createdAt;
	Courier courier;
}
