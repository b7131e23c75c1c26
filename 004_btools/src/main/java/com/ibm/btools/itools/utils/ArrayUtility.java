/*
 * Offers static array helpers: copying an array's elements into a collection, a shared empty
 * array, and concatenation of two arrays into a new one.
 */
package com.ibm.btools.itools.utils;

import java.util.Collection;

public class ArrayUtility {
	private static final String copyright = "(C) Copyright Example Holdings 1997, 2003.";
	/**
	 * Adds elements in index order, and null elements are added as they are.
	 */
	public static void addAll(Object a[], Collection collection){
		for(int i = 0; i < a.length;i++){
			Object obj = a[i];
			collection.add(obj);
		}
	}
	/**
	 * Every caller of getEmptyArray receives this same zero-length array.
	 */
	private static Object m_EmptyArray[] = {};
	public ArrayUtility() {
		super();
	}
	public static Object[] getEmptyArray(){
		
		return m_EmptyArray;
	}
	/**
	 * Returns a new array with first's elements and then second's; lengths 2 and 3 give 5, with
	 * second starting at index 2.
	 */
	public static Object[] merge(Object first[], Object second[]){
		int nFirstLen = first.length;
		int nLen = second.length;
		int nTotalLen = nFirstLen + nLen;
		Object a[] = new Object[nTotalLen];
		System.arraycopy(first, 0, a, 0, nFirstLen);
		System.arraycopy(second, 0, a, nFirstLen, nLen);
		return a;
	}
}
