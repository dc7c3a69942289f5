/*
 * Stand-in for the in-app billing helper's purchase, whose store can't be had here: one bought
 * product and the payload it was bought with.
 */
package com.billing.store.inapp.purchase.iab.util.helper;

public class Purchase {

	String developerPayload;

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
