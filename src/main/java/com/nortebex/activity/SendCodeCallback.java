/*
 * A PhoneHelper bound to the retrieve screen's code button, which sets itself as that screen's
 * helper field while it is being constructed.
 */
package com.nortebex.activity;

/**
 * 找回密码: sends the code and counts down on the code button; the screen keeps it as its helper.
 */
class SendCodeCallback extends PhoneHelper {

	SendCodeCallback(RetrievePhoneActivity activity) {
		super(activity, activity.securityCodeButton);
		activity.helper = this;
	}
}
