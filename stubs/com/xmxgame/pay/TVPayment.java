// Stand-in for the billing service: no one can pay here, so an order is created (1) and then not paid (12).
// Only a test's own call to setPaid(true) makes it report the order paid (11), and setOrdersFail(true) that no order
// can be created (2).
package com.xmxgame.pay;

import android.content.Context;
import android.util.Log;

public class TVPayment
{
	public interface Callback {
		void onStatusChanged(int status, PayInfo info);
	}

	private static boolean paid = false;
	private static boolean ordersFail = false;
	private static int orders = 0;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void setOrdersFail(boolean fail) {
		ordersFail = fail;
	}

	public static void init(Context context) {
		Log.d("TVPayment", "init " + context.getPackageName());
	}

	public static void create(PayInfo info, Callback callback) {
		if (ordersFail) {
			callback.onStatusChanged(2, info);
			return;
		}
		info.callbackOrderID = "ORDER" + (++orders);
		Log.i("TVPayment", "order " + info.callbackOrderID + ": " + info.name + " x" + info.quantity + " price " + info.price);
		callback.onStatusChanged(1, info);
		callback.onStatusChanged(paid ? 11 : 12, info);
	}
}
