/*
 * A byte output stream whose getByteArray returns the live backing array instead of a copy.
 */
package com.ibm.btools.itools.mms;

import java.io.ByteArrayOutputStream;

/**
 * ByteArrayOutputStream that exposes its internal buffer.
 */
public class MyByteArrayOutputStream extends ByteArrayOutputStream {

    private static final String copyright = 
    		"(C) Copyright Example Vendor 1997, 2003.";
    
	
	public MyByteArrayOutputStream()
	{
		super();
	}

	public MyByteArrayOutputStream( int Length )
	{
		super( Length );
	}

	public byte[] getByteArray()
	{
		// The array can be longer than size(); only its first size() bytes hold written data.
		return buf;
	}


}
