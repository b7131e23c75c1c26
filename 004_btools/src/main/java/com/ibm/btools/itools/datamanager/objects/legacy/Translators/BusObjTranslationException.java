package com.ibm.btools.itools.datamanager.objects.legacy.Translators;

/**
 * Checked exception that keeps the underlying exception in translationException rather than in the
 * standard cause, so handlers read that field directly.
 */
public class BusObjTranslationException extends Exception {
 private static final String copyright = "(C) Copyright Acme Software 1997, 2003.";

	/**
	 * The instance of the exception that this exception is based on
	 */
	public Exception translationException = null;

	public BusObjTranslationException() {
		super();
	}

	/**
	 * @param s
	 */
	public BusObjTranslationException(String s) {
		super(s);
	}

	/**
	 * @param a_translationException
	 */
	public BusObjTranslationException(Exception a_translationException) {
		// The message is null with this constructor.
		super();
		translationException = a_translationException;
	}

	/**
	 * @param string
	 * @param a_translationException
	 */
	public BusObjTranslationException(
		String string,
		Exception a_translationException) {
		this(string);
		translationException = a_translationException;
	}

}
