package com.ibm.btools.xrmi;

/**
 * Base64 coding of the byte arrays that travel as XML text
 * (byte[] parameters and results, encoding="base64").
 */
public class Base64
{
    static byte[] encode(byte[] data)
    {
        return java.util.Base64.getEncoder().encode(data);
    }

    static byte[] decode(String data)
    {
        return java.util.Base64.getDecoder().decode(data);
    }
}
