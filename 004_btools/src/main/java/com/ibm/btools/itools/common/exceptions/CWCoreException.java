package com.ibm.btools.itools.common.exceptions;

/**
 * <p/> <p> CWCoreException extends CWException, which basically wraps any
 * core java exceptions with a CWException sub-type </p> <p/>
 */
public class CWCoreException extends CWException {
	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	protected Exception m_CoreException = null;

	/**
	 * <p> CWCoreException(Exception ex) : Instanciates a CWCoreException with
	 * the given exception(java exception) as the underlying exc. </p>
	 */
	public CWCoreException(Exception ex) {
		// Takes over the wrapped exception's message, which may be null; a null ex throws
		// NullPointerException.
		super(ex.getMessage());
		m_CoreException = ex;
	}

	public CWCoreException(Exception ex, String strMessage) {
		super(strMessage);
		m_CoreException = ex;
	}

	/**
	 * Get the orginal exception: this could be either a CWException or a java
	 * based exception.
	 * 
	 * @return Exception Exception object, the orginal exception.
	 */
	public Exception getException() {
		return m_CoreException;
	}

	public CWCoreException(String message) {
		super(message);
		// With no cause given, the exception records itself, so getException never returns null
		// after this constructor.
		m_CoreException = this;
	}
}
