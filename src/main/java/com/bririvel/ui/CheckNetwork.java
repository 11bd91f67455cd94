/*
 * Lets callers ask an implementer to show a network-timeout dialog.
 */
package com.bririvel.ui;

public interface CheckNetwork {

	/*****Public Method*****/
	public void showTimeOutDialog();
	
}
