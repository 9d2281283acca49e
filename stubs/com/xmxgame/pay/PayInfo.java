// Stand-in for the billing service's order: what the game sets, and the order id that TVPayment gives it.
package com.xmxgame.pay;

import org.json.JSONObject;

public class PayInfo
{
	String name;
	int quantity;
	double price;
	JSONObject customData;
	String callbackOrderID;

	public void setName(String name) {
		this.name = name;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setCustomData(JSONObject customData) {
		this.customData = customData;
	}

	public String getCallbackOrderID() {
		return callbackOrderID;
	}
}
