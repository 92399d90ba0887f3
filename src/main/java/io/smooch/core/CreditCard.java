/*
 * Immutable holder of card number, expiry year, expiry month and security code. All are set in the
 * constructor and read back unchanged through getters, and none is checked.
 */
package io.smooch.core;

/**
 * Card details that StripeApi turns into a card token.
 */
public class CreditCard {

	private final String cardNumber;
	private final int expYear;
	private final int expMonth;
	private final String securityCode;

	/**
	 * Year comes before month here, and both are int, so swapped arguments still compile.
	 */
	public CreditCard(String cardNumber, int expYear, int expMonth, String securityCode) {
		this.cardNumber = cardNumber;
		this.expYear = expYear;
		this.expMonth = expMonth;
		this.securityCode = securityCode;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public int getExpYear() {
		return expYear;
	}

	public int getExpMonth() {
		return expMonth;
	}

	public String getSecurityCode() {
		return securityCode;
	}
}
