/*
 * Sends and receives length-framed messages over a pair of streams. Each frame is a ten-byte
 * header holding the payload's byte count as decimal text, left-aligned and padded with spaces,
 * followed by the payload. Strings travel as UTF-8 and XML elements as their serialized text, and
 * the read side rebuilds them in reverse.
 */
package com.ibm.btools.xrmi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.w3c.dom.Element;

public class XmlIO {
    private InputStream m_input;
    private OutputStream m_output;
    private final int PREFIX_LENGTH = 10;



    public XmlIO (OutputStream out) {
    	m_output = out;
    }

    public XmlIO (InputStream in) {
    	m_input = in;
    }

    public XmlIO (InputStream in, OutputStream out) {
    	this (in);
	m_output = out;
    }

    public XmlIO (Socket s) {
    	if (s == null)
    		return;

	try {
		m_input = s.getInputStream();
		m_output = s.getOutputStream();
	}
	catch (Exception go) {
		go.printStackTrace();
	}
    }

    /**
     * Returns the payload length, not counting the header, or -1; e.g. 42 bytes go out as "42"
     * plus eight spaces, then the data. Any int fits, since the largest has ten digits.
     */
    public int write (byte [] data) {
    	try {
		String l;
    		if (data == null)
    			return -1;
    		int len = data.length;
    		l = String.valueOf(len);
    		while (l.length() < PREFIX_LENGTH)
    			l = l + " ";
    		m_output.write(l.getBytes());
    		if (len > 0)
	    		m_output.write(data);
		return len;
	}
	catch (IOException e) {
   		return -1;
    	}
    }

    public int write (String output) {
    	try {
	    	if (output == null)
	    		return -1;
	    	// The length is counted in UTF-8 bytes, so "é" sends 2.
	    	return write(output.getBytes("UTF8"));
	}
	catch (Exception e) {
   		return -1;
    	}
    }

    public int write (XmlElement el) {
    	if (el == null)
    		return -1;
	return write(el.toString());
    }

    public int write (Element el) {
    	if (el == null)
    		return -1;

	return write(new XmlElement(el));
    }

    public byte [] readBytes() {
    	try {
    		int len;
		int i;
    		int step;
    		int timeout;
		byte [] buf = new byte [PREFIX_LENGTH];
		for (i = 0; i < PREFIX_LENGTH; i++) {
		    int c = m_input.read();
		    if (c < 0)
		        return null;
		    buf[i] = (byte)c;
		}
    		len = Integer.parseInt((new String(buf)).trim());
    		i = 0;
    		step = 1;
    		buf = new byte [len];
    		timeout = 0;
    		// Each end-of-stream result waits 100 ms longer than the last and the delay never
    		// resets, so after waits of 100, 200, ... 5100 ms (about 133 s in all) the read gives
    		// up with null.
    		while (i < len) {
    			step = m_input.read(buf, i, len - i);
    			if (step < 0) {
				timeout += 100;
    				Thread.sleep (timeout);
				if (timeout > 5000)
    					return null;
				continue;
			}
    			i += step;
		}
    		return buf;
	}
	catch (IOException go) {
	}
	catch (InterruptedException go) {
	}

	return null;
    }

    public String readString() {
    	try {
		byte [] buf = readBytes();

		return new String(buf, "UTF8");
	}
	catch (Exception b) {
	}

	return null;
    }

    public XmlElement readXmlElement() {
		XmlElement e = new XmlElement();
		byte [] byteBuffer = readBytes();
		if (byteBuffer == null)
			return null;
		ByteArrayInputStream b = null;
		b = new ByteArrayInputStream(byteBuffer);
		e.parse(b);
    		return e;
    }

    public Element readElement() {
    	XmlElement e = readXmlElement();
    	return e == null ? null : e.element();
    }
}
