/*
 * Stand-in for the in-app billing helper's result, whose store can't be had here: a response code
 * and its message.
 */
package com.billing.store.inapp.purchase.iab.util.helper;

public class IabResult {

	int response;

	String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
