/*
 * Stand-in for the in-app billing helper's inventory, whose store can't be had here: the purchases
 * owned, by product id. The stand-in store sells nothing, so it stays empty.
 */
package com.billing.store.inapp.purchase.iab.util.helper;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
