package com.ibm.btools.entity.NativeMap2;

public class BOPath2
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public BOPath2(){}
}
