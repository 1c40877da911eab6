/*
 * Serializable holder for one delivery option string, the element type of the delivery lists.
 */
package com.nortebex.javabean;

import java.io.Serializable;

public class Deliverys implements Serializable{
	String delivery;

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}
	
}
