/*
 * Interprets an XML request as a reflective method call on objects held in a name-keyed cache, and
 * turns the outcome into an XML response. call looks up the target object by name, getMethod picks
 * a public method whose parameters accept the requested types, and getParamVariables builds the
 * arguments. Arguments can be primitives, arrays, objects built through a constructor and their
 * public fields, or references to cached objects. The result is either serialized by value through
 * createValue or stored in m_cachedObjects and returned as a reference name that later requests
 * can pass back. Failures inside call become error responses instead of propagating, and the
 * constructor seeds the cache with the served object under "core" and null under "null".
 */
package com.ibm.btools.xrmi;

import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CallInterpreter {
	private static final String copyright =
			"\n\nLicensed Materials - Property of Acme\n"
			+ "5724-C11, 5724-C13, 5724-D17\n"
			+ "(C) Copyright Acme Corporation 1997, 2003. All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";

	/**
	 * Maps primitive type names such as "int" to their Class objects. It resolves parameter types,
	 * and containsValue on it tests whether a Class is primitive.
	 */
	protected final TreeMap m_primitiveTypes;
	/**
	 * Maps the same names to the matching array classes, used when a parameter's storage attribute
	 * is "array".
	 */
	protected final TreeMap m_primitiveArrayTypes;
	/**
	 * Name-to-object cache shared by every call. Targets and reference attributes are looked up
	 * here, createReferenceReturn adds results, and isServedType scans its values.
	 */
	protected final TreeMap m_cachedObjects;
	/**
	 * Wrapper class names to primitive Class objects; createValue uses it to report the primitive
	 * name of a boxed result.
	 */
	protected final TreeMap m_unwrappedTypesByWrappedTypes;
	protected final Class m_stringClass = String.class;

	/**
	 * elem is the targetobject element, and its first descendant "method" names the method. Only
	 * public methods, inherited ones included, are searched, and the first whose parameters accept
	 * the requested types wins. Class.getMethods has no fixed order, so with several accepting
	 * overloads the choice is not predictable. A null obj fails at getClass.
	 */
	public Method getMethod(Element elem, Object obj) throws NoSuchMethodException {
		Element methodElem = (Element) elem.getElementsByTagName("method").item(0);
		String name = methodElem.getAttribute("name");
		Class[] paramTypes = getParamTypes(methodElem);
		Object[] paramElements = getImmediateChildren(methodElem, "parameter");
		// paramTypes and paramElements come from the same immediate parameter children in document
		// order, so index i refers to the same parameter in both.
		for (int i = 0; i < paramTypes.length; i++)
			if (getFirstChildElement((Element) paramElements[i]).getAttribute("type").equals("null"))
				paramTypes[i] = null; // a null argument fits any parameter of object type
		Class objClass = obj.getClass();
		Method[] methods = objClass.getMethods();
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getName().equals(name) && parametersCompatible(paramTypes, methods[i].getParameterTypes()))
				return methods[i];

		throw new NoSuchMethodException("Cannot find method " + name + " in class " + objClass.getName());
	}

	/**
	 * Arity must match. A null wanted type matches any non-primitive parameter, and otherwise the
	 * declared type must be assignable from the wanted one. For example, wanted Integer matches
	 * declared Number, but not declared int, because isAssignableFrom does not unbox.
	 */
	boolean parametersCompatible(Class[] want, Class[] have) {
		if (want == null || have == null || want.length != have.length)
			return false;
		for (int i = 0; i < want.length; ++i) {
			if (want[i] == null ? have[i].isPrimitive() : !have[i].isAssignableFrom(want[i]))
				return false;
		}
		return true;
	}

	/**
	 * The given object becomes the target named "core".
	 */
	public CallInterpreter(Object obj) {
		m_primitiveTypes = new TreeMap();
		m_primitiveArrayTypes = new TreeMap();
		m_unwrappedTypesByWrappedTypes = new TreeMap();
		m_cachedObjects = new TreeMap();
		m_cachedObjects.put(new String("core"), obj);
		// Mapping "null" to null lets a reference="null" attribute pass the containsKey check and
		// resolve to null.
		m_cachedObjects.put("null", null);

		m_primitiveTypes.put("int", Integer.TYPE);
		m_primitiveTypes.put("long", Long.TYPE);
		m_primitiveTypes.put("float", Float.TYPE);
		m_primitiveTypes.put("double", Double.TYPE);
		m_primitiveTypes.put("char", Character.TYPE);
		m_primitiveTypes.put("boolean", Boolean.TYPE);
		m_primitiveTypes.put("byte", Byte.TYPE);

		m_primitiveArrayTypes.put("int", int[].class);
		m_primitiveArrayTypes.put("long", long[].class);
		m_primitiveArrayTypes.put("float", float[].class);
		m_primitiveArrayTypes.put("double", double[].class);
		m_primitiveArrayTypes.put("char", char[].class);
		m_primitiveArrayTypes.put("boolean", boolean[].class);
		m_primitiveArrayTypes.put("byte", byte[].class);

		// Keys are class names, not Class objects, because a TreeMap with natural ordering needs
		// Comparable keys and Class is not Comparable.
		m_unwrappedTypesByWrappedTypes.put(Long.class.getName(), Long.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Integer.class.getName(), Integer.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Float.class.getName(), Float.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Double.class.getName(), Double.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Character.class.getName(), Character.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Boolean.class.getName(), Boolean.TYPE);
		m_unwrappedTypesByWrappedTypes.put(Byte.class.getName(), Byte.TYPE);
	}
	/**
	 * Resolves the target, method and arguments, invokes, then shapes the reply by the return
	 * attribute. Every Throwable is caught and converted, so callers get an XmlResponse even on
	 * failure.
	 */
	public XmlResponse call(XmlElement reqXml) {
		Element targObjElem = null;
		String targObjName = null;
		Element methodElem = null;
		try {
			targObjElem = reqXml.getFirstElementChild("targetobject");
			targObjName = targObjElem.getAttribute("name");
			// An unknown name yields a null target, which then fails inside getMethod and ends up
			// in the catch below.
			Object targObj = m_cachedObjects.get(targObjName);
			// Kept outside getMethod so the error path can report the method name even when a
			// later step fails.
			methodElem = (Element) getImmediateChildren(targObjElem, "method")[0];
			Method method = getMethod(targObjElem, targObj);
			getParamTypes(methodElem);
			Object returnedObj = method.invoke(targObj, getParamVariables(methodElem));
			// An empty or "value" return attribute serializes the result. "reference" caches it,
			// and any other value raises a CallException that the catch turns into an error
			// response.
			String returnMode = targObjElem.getAttribute("return");
			if (returnMode.length() == 0 || returnMode.equals("value"))
				return createValueReturn(returnedObj, method);
			else
				if (returnMode.equals("reference"))
					return createReferenceReturn(returnedObj, targObjElem, method);
				else
					throw new CallException(CxMsgFormat.getMsg(80000, 1, Trace.makeParams(returnMode)));
		} catch (Throwable e) {
			Throwable t = e;

			// Unwrapped so the report shows the invoked method's own exception rather than the
			// reflection wrapper.
			if (t instanceof InvocationTargetException)
				t = ((InvocationTargetException) t).getTargetException();

			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			pw.flush();
			String st = sw.toString();

			// the message lies between the first ':' and the first "at" line of the stack trace
			int substrInd1 = st.indexOf(":") + 1;
			// "at" must be a whole whitespace-bounded word. For "java.lang.IllegalStateException:
			// bad state\n\tat Foo.bar(Foo.java)" the text between the colon and "at" trims to "bad
			// state". With no colon, indexOf gives -1, so substrInd1 is 0 and the class name stays
			// in the text.
			int substrInd2 = findAWordInString(st, "at");
			String traceText = null;
			if (substrInd1 > -1
					&& substrInd2 > -1
					&& substrInd1 < st.length()
					&& substrInd2 < st.length()
					&& substrInd1 < substrInd2) {
				traceText = st.substring(substrInd1, substrInd2).trim();
			} else {
				// Fallback when no colon-then-"at" span exists; getMessage may be null.
				traceText = t.getMessage();
			}

			System.out.println(traceText);

			// The method name is empty when failure came before the method element was found; the
			// exception's class name travels with the message.
			return RequestHandler.createErrorResponse(
					CxMsgFormat.getMsg(
						80001,
						1,
						Trace.makeParams(
							targObjName,
							(methodElem == null) ? "" : methodElem.getAttribute("name"),
							traceText)),
					t.getClass().getName(),
					0,
					0);

		}
	}

	/**
	 * invoke boxes primitive results, so the declared return type tells createValue to report, for
	 * example, "int" instead of the wrapper name. Void methods yield VoidObject with no value.
	 */
	XmlResponse createValueReturn(Object returnedObj, Method method) {
		boolean ret = m_primitiveTypes.containsValue(method.getReturnType());
		XmlResponse xmlResponse = new XmlResponse();
		if (method.getReturnType().equals(void.class)) {
			xmlResponse.setValue(XmlObject.VoidObject);
		} else {
			XmlParameter xmlParm = createValue(returnedObj, ret);
			xmlResponse.setValue(xmlParm);
		}

		return xmlResponse;
	}

	/**
	 * Recursive serializer: arrays become one variable per element, primitives and strings carry
	 * their text, and other objects carry their public instance fields. Null is replaced by
	 * void.class so it reaches the NullObject branch.
	 */
	XmlParameter createValue(Object returnedObj, boolean isPrimType) {
		if (returnedObj == null)
			returnedObj = void.class;
		Class returnedClass = returnedObj.getClass();
		if (returnedClass.isArray()) {
			XmlParameter element = new XmlParameter("value", true);
			// A byte array is sent whole as a single base64 text rather than one variable per
			// byte.
			if (returnedClass.getComponentType().equals(byte.class)) { // if byte array, use base64 encoding
				element.setAttribute("encoding", "base64");
				element.addVariable(new XmlPrimitive(XmlPrimitive.BYTE, new String(Base64.encode((byte[]) returnedObj))));
			} else { // array not of bytes
				for (int i = 0; i < Array.getLength(returnedObj); i++) {
					// True for primitive array classes such as int[], so each boxed element that
					// Array.get returns is reported under its primitive name.
					boolean containedInNewMap = m_primitiveArrayTypes.containsValue(returnedClass);
					Object arrayElem = Array.get(returnedObj, i);
					element.addVariable(
						createValue(
							arrayElem,
							containedInNewMap).getFirstVariable());
				}
			}
			return element;

		} else {
			XmlParameter element = new XmlParameter("value", false);

			if (isPrimType
				|| m_primitiveTypes.containsValue(returnedClass)) {
				String clsname = null;
				if (isPrimType) {
					// For example, an Integer 5 returned from an int method gives clsname "int"
					// and text "5".
					clsname = ((Class)m_unwrappedTypesByWrappedTypes.get(returnedClass.getName())).getName();
				} else {
					clsname = returnedClass.getName();
				}
				element.addVariable(new XmlPrimitive(clsname, returnedObj.toString()));
			} else if (returnedObj.equals(void.class)) {
				element.addVariable(XmlObject.NullObject);
			} else if (returnedClass.equals(m_stringClass)) {
				element.addVariable(new XmlObject(returnedClass.getName(), (String)returnedObj));
			} else {
				// Other objects are described by their public non-static fields, each serialized
				// recursively; fields that throw IllegalAccessException are left out.
				XmlObject objectVar = new XmlObject(returnedClass.getName());
				Field[] objectFields = returnedObj.getClass().getFields();

				for (int i = 0; i < objectFields.length; i++) {
					if (!Modifier.isStatic(objectFields[i].getModifiers())) {
						XmlField field = new XmlField(objectFields[i].getName(), null);
						try {
							// A primitive-typed field comes back boxed from Field.get, so this
							// flag keeps its primitive name.
							boolean containedInNewMap = m_primitiveTypes.containsValue(objectFields[i].getType());

							Object fieldValue = objectFields[i].get(returnedObj);
							field.setValue(
								createValue(
									fieldValue,
									containedInNewMap));
							objectVar.addField(field);
						} catch (IllegalAccessException iae) {
							// inaccessible fields are skipped
						}
					}
				}
				element.addVariable(objectVar);
			}
			return element;
		}
	}

	/**
	 * The result is stored in the cache under resultname, replacing any entry with that name.
	 * "null" is refused because that key resolves references to null, and an empty name gets a
	 * generated one.
	 */
	XmlResponse createReferenceReturn(Object returnedObj, Element targObjElem, Method method) {
		String returnName = targObjElem.getAttribute("resultname");
		if (returnName.equals("null"))
			throw new CallException(CxMsgFormat.getMsg(80002, 1, null));
		if (returnName.length() == 0) {
			returnName = SequenceGenerator.nextSequence();
		}
		m_cachedObjects.put(returnName, returnedObj);

		// "void" for void methods, "null" for a null result, otherwise the runtime class name.
		String typeString =
			(method.getReturnType().equals(void.class))
				? "void"
				: (returnedObj == null)
				? "null"
				: returnedObj.getClass().getName();
		XmlResponse xmlResponse = new XmlResponse();
		XmlObject xmlReturnObject = new XmlObject(typeString);
		xmlReturnObject.setAttribute("reference", returnName);
		xmlResponse.setValue(xmlReturnObject);
		return xmlResponse;

	}
	/**
	 * Order matters: the result must line up index by index with getParamVariables for the same
	 * element.
	 */
	public Class[] getParamTypes(Element methodElem) {
		Object[] paramElements = getImmediateChildren(methodElem, "parameter");
		Class[] paramTypes = new Class[paramElements.length];
		for (int i = 0; i < paramElements.length; i++)
			paramTypes[i] = getParamType((Element)paramElements[i]);

		return paramTypes;
	}
	/**
	 * The first child element's node name gives the category and its type attribute the name;
	 * storage="array" on the parameter selects the array class. For example, storage="array" with
	 * a primitive of type "int" gives int[].class. An unknown primitive name gives null from the
	 * map.
	 */
	public Class getParamType(Element paramElem) {
		Element typeElem = getFirstChildElement(paramElem);
		String typeCategory = typeElem.getNodeName();
		String typeName = typeElem.getAttribute("type");

		// A "null" value is typed as Object, so with getConstructor it only matches a parameter
		// declared as Object.
		if (typeName.equals("null")) {
			return Object.class;
		}

		String storageValue = paramElem.getAttribute("storage");
		boolean isArray = storageValue.equals("array");

		if (typeCategory.equals("primitive")) {
			if (!isArray)
				return (Class) m_primitiveTypes.get(typeName);
			else
				return (Class) m_primitiveArrayTypes.get(typeName);
		} else
			if (typeCategory.equals("object")) {
				try {
					Class objClass = Class.forName(typeName);
					if (!isArray)
						return objClass;
					else
						return Array.newInstance(objClass, 0).getClass(); // create an array with zero length
				} catch (ClassNotFoundException cnfe) {
					throw new CallException(CxMsgFormat.getMsg(80003, 1, Trace.makeParams(typeName)));
				}
			} else
				throw new SerializationException(CxMsgFormat.getMsg(80004, 1, Trace.makeParams(typeCategory)));
	}

	/**
	 * Builds argument values parallel to getParamTypes; categories other than primitive and object
	 * give null.
	 */
	public Object[] getParamVariables(Element methodElem) {

		Object[] paramElements = getImmediateChildren(methodElem, "parameter");
		int lngth = paramElements.length;
		Object[] params = new Object[lngth];

		for (int i = 0; i < lngth; i++) {
			Element varElem = getFirstChildElement((Element)paramElements[i]);
			String typeCategory = varElem.getNodeName();
			if (typeCategory.equals("primitive"))
				params[i] = getPrimitiveVariable(varElem);
			else
				if (typeCategory.equals("object"))
					params[i] = getObjectVariable(varElem);
				else
					params[i] = null; // "null" parameter
		}

		return params;
	}

	/**
	 * A reference attribute takes priority and returns the cached object; an unknown name raises a
	 * CallException.
	 */
	public Object getPrimitiveVariable(Element varElem) {
		String reference = varElem.getAttribute("reference");
		if (reference.length() > 0) {
			if (m_cachedObjects.containsKey(reference)) {
				return m_cachedObjects.get(reference);
			} else {
				throw new CallException(CxMsgFormat.getMsg(80005, 1, Trace.makeParams(reference)));
			}
		}

		Element parentElement = (Element) varElem.getParentNode();
		String storageValue = parentElement.getAttribute("storage");
		boolean isArray = storageValue.equals("array");
		String encoding = parentElement.getAttribute("encoding");

		// All siblings with the same node name under the parameter are the array's elements.
		Object[] varElements = getImmediateChildren((Element) varElem.getParentNode(), varElem.getNodeName());
		String typeName = varElem.getAttribute("type");

		String tempStr = getElementValue(varElem);

		if (!isArray)
			return getPrimitiveVariableValue(typeName, tempStr);
		else {
			// A byte array sent as one base64 text is decoded whole, mirroring createValue.
			if (encoding.equals("base64") && typeName.equals("byte")) {
				return Base64.decode(tempStr);
			} else {
				Vector valueVector = new Vector();
				for (int i = 0; i < varElements.length; i++) {
					Element arrayElement = (Element) varElements[i];
					// Only siblings whose type matches the first element's are collected; others
					// are dropped. For example, three int elements 1, 2, 3 give int[]{1, 2, 3}.
					if (arrayElement.getAttribute("type").equals(typeName))
						valueVector.add(
							getPrimitiveVariableValue(typeName, getElementValue(arrayElement)));
				}
				int nrOfObjects = valueVector.size();
				Object dimObj = null;

				// Array.set unboxes each wrapper into the primitive array.
				dimObj = Array.newInstance((Class)m_primitiveTypes.get(typeName), nrOfObjects);
				for (int i = 0; i < nrOfObjects; i++)
					Array.set(dimObj, i, valueVector.get(i));

				return dimObj;
			}
		}
	}

	/**
	 * Numeric text that does not parse throws NumberFormatException. Boolean.valueOf gives false
	 * for anything but "true" in any case, char takes the first character, and an unknown type
	 * name returns null.
	 */
	public Object getPrimitiveVariableValue(String typeName, String tempStr) {
		Object returnObj = null;
		if (typeName.equals("int"))
			returnObj = Integer.valueOf(tempStr);
		else
			if (typeName.equals("long"))
				returnObj = Long.valueOf(tempStr);
			else
				if (typeName.equals("float"))
					returnObj = Float.valueOf(tempStr);
				else
					if (typeName.equals("double"))
						returnObj = Double.valueOf(tempStr);
					else
						if (typeName.equals("boolean"))
							returnObj = Boolean.valueOf(tempStr);
						else
							if (typeName.equals("char"))
								returnObj = new Character(tempStr.charAt(0));
							else
								if (typeName.equals("byte"))
									returnObj = Byte.valueOf(tempStr);

		return returnObj;
	}
	/**
	 * Resolves a reference like getPrimitiveVariable; otherwise builds a new object, or an array
	 * of them, and fills its public fields.
	 */
	Object getObjectVariable(Element varElem) {
		String reference = varElem.getAttribute("reference");
		if (reference.length() > 0) {
			if (m_cachedObjects.containsKey(reference)) {
				return m_cachedObjects.get(reference);
			} else {
				throw new CallException(CxMsgFormat.getMsg(80006, 1, Trace.makeParams(reference)));
			}
		}
		String typeName = null;
		try {
			Object returnObj = null;
			Object[] varElements = getImmediateChildren((Element) varElem.getParentNode(), varElem.getNodeName());
			String storageValue = ((Element) varElem.getParentNode()).getAttribute("storage");
			boolean isArray = storageValue.equals("array");
			typeName = varElem.getAttribute("type");
			if (typeName.equals("null"))
				return null;
			// Each same-type sibling is constructed and filled, then copied into an array of the
			// named class.
			if (isArray) {
				Vector objectVector = new Vector();
				for (int i = 0; i < varElements.length; i++) {
					Element arrayElement = (Element) varElements[i];
					if (arrayElement.getAttribute("type").equals(typeName)) {
						Object arrayObj = createObject(arrayElement);
						setFields(arrayObj, arrayElement);
						objectVector.add(arrayObj);
					}
				}
				int nrOfObjects = objectVector.size();
				returnObj = Array.newInstance(Class.forName(typeName), nrOfObjects);
				for (int i = 0; i < nrOfObjects; i++)
					Array.set(returnObj, i, objectVector.get(i));
			} else {
				returnObj = createObject(varElem);
				setFields(returnObj, varElem);
			}
			return returnObj;
		} catch (ClassNotFoundException cnfe) {
			throw new CallException(CxMsgFormat.getMsg(80007, 1, Trace.makeParams(typeName)));
		}

	}

	/**
	 * Builds one instance of the element's type. The class is loaded without initializing it and
	 * checked with isServedType before any constructor runs. Non-blank text selects the String
	 * constructor, no method child selects the no-arg constructor, and otherwise a "constructor"
	 * method child supplies parameters.
	 */
	Object createObject(Element varElem) {
		Class varClass = null;
		Constructor varConst = null;
		Object tempObj = null;
		Class[] paramTypes = null;

		try {
			String className = varElem.getAttribute("type");
			varClass = Class.forName(className, false, CallInterpreter.class.getClassLoader());
			// A rejected type is signalled as InstantiationException so its catch reports message
			// 80011.
			if (!isServedType(varClass, m_cachedObjects.values()))
				throw new InstantiationException();
			String temp = getElementValue(varElem);
			// Trimmed so whitespace-only text counts as no text and falls through to the other
			// constructor paths.
			if (temp != null) temp = temp.trim();
			Object[] params = null;

			if (temp.length() > 0) // this object constructed from a string
			{
				varConst = varClass.getConstructor(m_stringClass);
				params = new Object[] { temp };
			} else {
				Object[] constructorElements = getImmediateChildren(varElem, "method");

				if (constructorElements.length == 0) {
					tempObj = varClass.newInstance();
					return tempObj;
				}

				Element constructorElem = (Element) constructorElements[0];
				String constMethodName = constructorElem.getAttribute("name");
				if (!constMethodName.equals("constructor"))
					throw new CallException(
						CxMsgFormat.getMsg(
							80008,
							1,
							Trace.makeParams(
								varClass.getName(),
								constructorElem.getAttribute("name"))));
				paramTypes = getParamTypes(constructorElem);

				// getConstructor needs exact parameter types, unlike the assignability matching in
				// getMethod.
				varConst = varClass.getConstructor(paramTypes);
				params = getParamVariables(constructorElem);
			}

			tempObj = varConst.newInstance(params);
			return tempObj;
		} catch (ClassNotFoundException cnfe) {
			throw new CallException(CxMsgFormat.getMsg(80003, 1, Trace.makeParams((varClass == null) ? "" : varClass.getName())));
		} catch (NoSuchMethodException nsme) {
			throw new CallException(
				CxMsgFormat.getMsg(
					80009,
					1,
					Trace.makeParams((varClass == null) ? "" : TypeList(varClass, paramTypes))));
		} catch (IllegalAccessException iae) {
			throw new CallException(CxMsgFormat.getMsg(80010, 1, Trace.makeParams(varConst)));
		} catch (InstantiationException ie) {
			throw new CallException(CxMsgFormat.getMsg(80011, 1, Trace.makeParams(varClass.getName())));
		} catch (InvocationTargetException ite) {
			throw new CallException(CxMsgFormat.getMsg(80012, 1, Trace.makeParams(varConst)));
		}

	}

	/**
	 * A client may only have objects built of the classes that the public methods of the served
	 * objects take, and of those that the public fields and constructors of these take in turn.
	 */
	static boolean isServedType(Class wanted, Collection servedObjects) {
		// Breadth-first search from the parameter types of every public method of each non-null
		// cached object, so the "null" entry adds nothing.
		LinkedList open = new LinkedList();
		for (Iterator it = servedObjects.iterator(); it.hasNext();) {
			Object served = it.next();
			Method[] methods = (served == null) ? new Method[0] : served.getClass().getMethods();
			for (int i = 0; i < methods.length; i++)
				open.addAll(Arrays.asList(methods[i].getParameterTypes()));
		}
		HashSet seen = new HashSet();
		while (!open.isEmpty()) {
			Class c = (Class) open.removeFirst();
			// Arrays are reduced to their component type, so String[][] counts as String.
			while (c.isArray())
				c = c.getComponentType();
			if (c == wanted)
				return true;
			// seen stops revisiting, which ends cycles such as a class with a field of its own
			// type. For example, if core takes a Point whose constructor takes (int, int), Point
			// matches and the int types are skipped.
			if (c.isPrimitive() || !seen.add(c))
				continue;
			Field[] fields = c.getFields();
			for (int i = 0; i < fields.length; i++)
				open.add(fields[i].getType());
			Constructor[] constructors = c.getConstructors();
			for (int i = 0; i < constructors.length; i++)
				open.addAll(Arrays.asList(constructors[i].getParameterTypes()));
		}
		return false;
	}

	/**
	 * Formats, for example, "Foo(int, java.lang.String)". It is empty when the failure came before
	 * parameter types were resolved.
	 */
	private String TypeList(Class varClass, Class[] paramTypes) {
		if (paramTypes == null)
			return "";
		StringBuffer printString = new StringBuffer();

		printString.append(varClass.getName());
		printString.append("(");
		for (int i = 0; i < paramTypes.length; i++) {
			printString.append(paramTypes[i].getName());
			if (i < paramTypes.length - 1)
				printString.append(", ");
		}
		printString.append(")");

		return printString.toString();
	}

	/**
	 * Applies each immediate field child in document order.
	 */
	void setFields(Object returnObj, Element varElem) {
		Object[] fieldElems = getImmediateChildren(varElem, "field");
		for (int i = 0; i < fieldElems.length; i++) {
			Element fieldElem = (Element) fieldElems[i];
			setField(returnObj, fieldElem);
		}
	}

	/**
	 * The value comes from the field element's first child element, and a field with no child
	 * element is set to null. getField finds public fields, inherited ones too; Field.set unboxes
	 * wrappers into primitive fields.
	 */
	void setField(Object returnedObj, Element fieldElem) {
		String fieldName = null;
		try {
			fieldName = fieldElem.getAttribute("name");
			Object fieldValue = null;
			getParamType(fieldElem);
			Element valDef = getFirstChildElement(fieldElem);
			if (valDef != null) {
				String objCategory = valDef.getNodeName();
				if (objCategory.equals("primitive"))
					fieldValue = getPrimitiveVariable(valDef);
				else
					if (objCategory.equals("object"))
						fieldValue = getObjectVariable(valDef);
					else
						fieldValue = null; // "null"
			}
			Field field = returnedObj.getClass().getField(fieldName);
			field.set(returnedObj, fieldValue);
		} catch (NoSuchFieldException nsfe) {
			throw new CallException(
				CxMsgFormat.getMsg(
					80013,
					1,
					Trace.makeParams(
						fieldName,
						(returnedObj == null)
							? "(null)"
							: returnedObj.getClass().getName())));
		} catch (IllegalAccessException iae) {
			throw new CallException(CxMsgFormat.getMsg(80014, 1, Trace.makeParams(fieldName)));
		}
	}

	/**
	 * Skips text and comment nodes, such as whitespace between tags.
	 */
	private Element getFirstChildElement(Element elem) {
		if (elem == null)
			return null;
		Node node = elem.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE)
				break;
			node = node.getNextSibling();
		}
		return (node == null) ? null : (Element) node;
	}
	public String getElementValue(Element vrbElem) {
		return new XmlElement(vrbElem).getElementValue();
	}

	public void setElementValue(Element vrbElem, Object value) {
		new XmlElement(vrbElem).setElementValue(value.toString());
	}

	/**
	 * Direct element children with the given name, in document order, not deeper descendants. The
	 * result is empty when there are none.
	 */
	private Object[] getImmediateChildren(Element elem, String name) {
		Vector children = new Vector();
		Node node = getFirstChildElement(elem);
		if (node == null)
			return children.toArray();
		// The first element is tested on its own because the loop advances before testing.
		if (node.getNodeName().equals(name))
			children.add((Element) node);
		while (node != null) {
			node = node.getNextSibling();
			if ((node != null)
				&& (node.getNodeType() == Node.ELEMENT_NODE)
				&& (node.getNodeName().equals(name)))
				children.add((Element) node);
		}
		return children.toArray();
	}

	/**
	 * Parses the file and returns its root element. Any exception is printed and null returned.
	 */
	public Element loadDocument(String fileName) {
		try {
			FileInputStream fis = new FileInputStream(fileName);
			DocumentBuilderFactory factory =
				DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			javax.xml.parsers.DocumentBuilder documentBuilder =
				factory.newDocumentBuilder();
			Document document =
				documentBuilder.parse(fis);

			fis.close();
			return document.getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the index of the first occurrence of w1 as a whole word, bounded by the string's
	 * ends or whitespace. "data" does not match "at" because 'a' follows 'd', and "attempt" does
	 * not because 't' follows. w1 must be non-empty.
	 */
	private int findAWordInString(String str, String w1) {
		if ((str == null) || (w1 == null))
			return -1;
		for (int j = 0; j < str.length(); j++) {
			if (str.charAt(j) == w1.charAt(0))
				if (j == 0 || (Character.isWhitespace(str.charAt(j - 1)))) {
					int n = j + 1;
					int m = 1;
					for (; m < w1.length()
						&& n < str.length()
						&& w1.charAt(m) == str.charAt(n); n++, m++) {
					}
					if (m == w1.length())
						if (n == str.length() || Character.isWhitespace(str.charAt(n)))
							return j;
				}
		}
		return -1;
	}

	/**
	 * The body is empty, so running the class directly does nothing.
	 */
	public static void main(String[] args) throws Exception {
	}
}
