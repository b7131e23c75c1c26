package com.ibm.btools.itools.datamanager.objects.legacy.Grammar;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * The SymbolLineReader class extends the java.io.LineNumberReader class
 * but performs a few specialty tasks. These include using
 * mark() and reset() operations for
 * buffered reading of lines, as well as assuring that a line
 * has something to read (i.e., readLine() will not return
 * a line that has no content).
 */
public class SymbolLineReader extends LineNumberReader
{
	
	private static final String copyright = "(C) Copyright Sample Vendor 1997, 2003.";
	
	
	/**
	 * BufferedReader may fail to reset once more than this many characters are read after mark. A
	 * longer peeked line therefore cannot be reread, which is why sPeekedLine exists.
	 */
	protected final int READ_AHEAD_LIMIT = 255;

	// Line already consumed by ready() when the read-ahead could not be reset
	private String sPeekedLine = null;

	public SymbolLineReader(Reader wrappedReader)
	{
		super(wrappedReader);
	}

	public SymbolLineReader(Reader wrappedReader, int nBufferSize)
	{
		super(wrappedReader, nBufferSize);
	}

	public boolean ready()
		throws IOException
	{
		// A stashed line counts as ready without touching the stream.
		if (sPeekedLine != null) return true;

		boolean bReady = super.ready();
		
		if (!bReady) return bReady;

		// See if there are any more lines we can read
		mark();		
		bReady = false;
	
		// readLine skips blank lines, so ready is true only if a non-empty line remains.
		String sPeek = readLine();
		if (sPeek != null)
		{
			bReady = true;
		}
		// If the reset fails, the peeked line is kept so the next readLine returns it instead of
		// losing it.
		if (!resetReader())
		{
			sPeekedLine = sPeek;
		}
		return bReady;
	}

	protected boolean mark()
	{
		try
		{
			mark(READ_AHEAD_LIMIT);
		}
		catch (IOException e)
		{			
			return false;
		}
		return true;
	}
	
	protected boolean resetReader()
	{
		try
		{
			reset();
		}
		catch (IOException e)
		{				
			return false;
		}
		return true;
	}
	
	public String readLine()
	{
		String sLine = null;
		
		if (sPeekedLine != null)
		{
			sLine = sPeekedLine;
			sPeekedLine = null;
			return sLine;
		}
		
		try
		{
			// Read lines until we get a string with a length greater than 0.
			// If we get null before that, it means the stream is empty and
			// return null.
			String sTempLine;
			String sRetrievedLine = new String("");

			// Empty and whitespace-only lines are skipped until content or end of stream.
			while (sRetrievedLine.length() == 0)
			{
				sLine = super.readLine();
				if (sLine == null)				
					return null;
				sTempLine = trimLeft(sLine);				
				// This prefix check is case-sensitive. A matching line is returned with its
				// trailing whitespace kept.
				if (sTempLine.startsWith("DefaultValue")) // default value lines are only trimmed on the left
				{
					return sTempLine;
				}
				sRetrievedLine = sLine.trim(); // trim the whole line for setting sLine
			}
			sLine = sRetrievedLine;
		}
		catch (IOException e)
		{
			// An IOException is reported as null, the same as end of stream; Grammar then throws
			// EndOfStreamException.
			sLine = null;
		}
		return sLine;
	}
	
	private String trimLeft(String sLine)
	{
		// Trim leading whitespace		
		String sTempLine = sLine;
		// An all-whitespace line comes back unchanged; readLine then trims it to empty and keeps
		// looping.
		for (int i = 0; i < sTempLine.length(); i++)
		{
			if (!Character.isWhitespace(sTempLine.charAt(i)))
			{
				sTempLine = sTempLine.substring(i);
				break;
			}
			else
			{
				continue;
			}
		}
		return sTempLine;
	}
	
}
