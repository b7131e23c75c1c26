/*
 * Looks up messages in the dmresources resource bundle, which is loaded once and cached in a
 * static field. Numbered placeholders are filled with MessageFormat. A missing key yields the key
 * wrapped in '!' instead of an exception, so the getString overloads always return text.
 */
package com.ibm.btools.itools.utils;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DataManagerResource {
	private static final String copyright = "(C) Copyright Example Holdings 1997, 2003.";
	private static ResourceBundle	m_dmResourceBundle = null;

	public static String DM_PROPERTYFILE_NAME = "dmresources";
	/**
	 * Returns true only when the key resolves; a missing key or bundle gives false rather than an
	 * exception.
	 */
	public static boolean hasString( String textKey )
	{
		try {
			getResourceBundle().getString( textKey );
			return true;
		}
		catch (java.util.MissingResourceException e) {
			try {
					getResourceBundle().getString( textKey );
				return true;
			}
			catch (MissingResourceException f) {
					return false;
			}
		}
	}
	/**
	 * A missing key abc returns !abc!. A bundle that cannot be found raises the same exception
	 * type and gets the same result.
	 */
	public static String getString( String textKey )
	{
		String	text;
	
		try {
			text = getResourceBundle().getString(textKey);
		} catch (MissingResourceException e) {
			text = '!' + textKey + '!';
		}
		
		return text;
	}
	/**
	 * textKey receives pattern text rather than a key here, because callers pass the result of
	 * getString.
	 */
	private static String formatString(
		String textKey,
		String firstObject,
		String secondObject)
	{
		String message =
			MessageFormat.format(
				textKey,
				firstObject,
				secondObject);
	
		return message;
	}
	/**
	 * Looks up the pattern, then fills {0}; the pattern 'File {0} missing' with a.txt gives 'File
	 * a.txt missing'.
	 */
	public static String getString(String textKey, String localObject) {
		String localMsg =
			MessageFormat.format((getString(textKey)), localObject);
	
		return localMsg;
	
	}
	public static String getString(
		String textKey,
		String firstObject,
		String secondObject)
	{
		String message =
			formatString( getString(textKey),
			firstObject,
			secondObject);
	
		return message;
	
	}
	public static String getString(
		String textKey,
		String firstObject,
		String secondObject,
		String thirdObject)
	{
		String[] objects = {
			firstObject,
			secondObject,
			thirdObject };
		return MessageFormat.format(getString(textKey), objects);
	}
	public static String getString(String textKey, Object[] objects) {
		String message =
			MessageFormat.format(getString(textKey), objects);
	
		return message;
	
	}
	/**
	 * Loads the bundle for the default locale on the first call and reuses it afterwards.
	 */
	public static ResourceBundle getResourceBundle() {
		if (m_dmResourceBundle == null) {
			m_dmResourceBundle =ResourceBundle.getBundle(DM_PROPERTYFILE_NAME);
		}
		return m_dmResourceBundle;
	}
	
}
