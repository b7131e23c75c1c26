/*
 * Runs reflective calls described by XML DOM requests against a table of named Java objects, and
 * turns the results back into XML values. call is the entry point: it resolves the target in
 * m_cachedObjects and finds the public method through getMethod and getParamTypes. It builds the
 * arguments with getParamVariables, which works through getPrimitiveVariable, getObjectVariable,
 * createObject and setFields. It then invokes the method and serializes the result by value with
 * createValue or by reference with createReferenceReturn. The object table is shared across calls:
 * results returned by reference are stored in it, and later requests name them in reference
 * attributes.
 */
package com.ibm.btools.xrmi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.TreeMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class "extract" all the information from a compose call/request to a
 * core Java object. This object interprets the XmlElement and makes the call
 * via Java reflection.
 */
public class ObjectInterpreter {

    /**
     * The core object can be accessed using its "name" - "core".
     *
     * @param originalObject
     */
    public ObjectInterpreter(Object originalObject) {
        // The three type tables are keyed by the names used in request type attributes, so they
        // translate text such as int into Class objects for signatures, arrays and result tags.
        m_primitiveTypes = new TreeMap();
        m_primitiveArrayTypes = new TreeMap();
        m_unwrappedTypesByWrappedTypes = new TreeMap();
        m_cachedObjects = new TreeMap();
        // The object table starts with two entries: "core" for the given object, and "null" mapped
        // to null, so a reference attribute of "null" passes the containsKey checks and yields a
        // null value.
        m_cachedObjects.put(new String("core"), originalObject);
        m_cachedObjects.put("null", null);
        // Only these seven primitive names are recognized; short is not among them.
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

        // Reflection hands primitive results back boxed, so createValue uses this table to recover
        // the primitive name from the wrapper's class name, for example java.lang.Integer to int.
        m_unwrappedTypesByWrappedTypes.put(Long.class.getName(), Long.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Integer.class.getName(), Integer.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Float.class.getName(), Float.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Double.class.getName(), Double.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Character.class.getName(), Character.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Boolean.class.getName(), Boolean.TYPE);
        m_unwrappedTypesByWrappedTypes.put(Byte.class.getName(), Byte.TYPE);
    }

    /**
     * Dispatch from the request handler to the appropriate set of reflection
     * methods.
     *
     * @param element -
     *            an XmlElement containing a compose call.
     * @return - An XmlResponse
     */
    public XmlResponse call(XmlElement element) {
        Object target;
        Object result;
        Method method = null;
        String targetName = null;
        Element methodElement = null;

        try {
            // The request needs a targetobject child whose name attribute selects an entry of the
            // object table and whose first immediate method child describes the call; anything
            // thrown while reading them ends in the catch below and becomes an error response.
            Element targetElement = element.getFirstElementChild("targetobject");
            targetName = targetElement.getAttribute("name");
            target = m_cachedObjects.get(targetName);
            methodElement = (Element) getImmediateChildren(targetElement, "method")[0];
            method = getMethod(targetElement, target);

            Class parmTypes[] = getParamTypes(methodElement);
            // Argument values are built fresh for each call, so object arguments may create new
            // instances and assign their public fields before the method runs.
            Object parmVariables[] = getParamVariables(methodElement);

            // Method.invoke unboxes wrapper arguments for primitive parameters, and wraps any
            // exception thrown by the invoked method in InvocationTargetException.
            result = method.invoke(target, parmVariables);

            // An empty or "value" return attribute serializes the result itself, while "reference"
            // stores it in the object table and returns only its name; any other value throws, and
            // because the throw is inside the try it also ends in an error response.
            String resultType = targetElement.getAttribute("return");
            if (resultType.length() == 0 || resultType.equals("value")) {
                return createValueReturn(result, method);
            } else if (resultType.equals("reference")) {
                return createReferenceReturn(result, targetElement, method);
            } else {
                throw new CallException(CxMsgFormat
                        .getMsg(80000, 1, Trace.makeParams(resultType)));
            }
        } catch (Throwable ex) {
            result = null;
            Throwable exChain = ex;
            // Unwrapping makes both the message and the reported class name describe the invoked
            // method's own exception rather than the reflection wrapper.
            if (exChain instanceof InvocationTargetException) {
                exChain = ((InvocationTargetException) exChain).getTargetException();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exChain.printStackTrace(pw);
            pw.flush();
            String userBTError = sw.toString();

            // The message is cut from the printed stack trace, from just after the first colon up
            // to the first standalone word "at"; for "java.lang.IllegalStateException: bad input"
            // followed by a line "at Foo.run" this gives "bad input". With no colon the start is
            // 0, and if no standalone "at" is found the exception's getMessage is used instead.
            int beginSubstrIndex = userBTError.indexOf(":") + 1;
            int endSubstrIndex = findAWordInString(userBTError, "at"); // The
            // word at
            // surounded
            // by
            // whitespace.
            String userBTErrorMsg = null;

            if (beginSubstrIndex > -1 && endSubstrIndex > -1
                    && beginSubstrIndex < userBTError.length() && endSubstrIndex < userBTError.length()
                    && beginSubstrIndex < endSubstrIndex)
                userBTErrorMsg = userBTError.substring(beginSubstrIndex, endSubstrIndex).trim();
            else
                userBTErrorMsg = exChain.getMessage();
            System.out.println(userBTErrorMsg);

            // The error text combines the target name, the method name once its element was
            // reached, and the extracted message, and the exception class name is passed alongside
            // it.
            return RequestHandler.createErrorResponse(CxMsgFormat.getMsg(80001, 1,
                    Trace.makeParams(targetName, methodElement == null ? null : methodElement.getAttribute("name"),
                            userBTErrorMsg)),
                    exChain.getClass().getName(), 0, 0);
        }
    }

    /**
     * Create an XmlResponse to a method called via Java reflection.
     *
     * @param resultObject -
     *            the return value.
     * @param method -
     *            the method.
     * @return - An XmlResponse.
     */
    XmlResponse createValueReturn(Object resultObject, Method method) {
        // Reflection boxes primitive return values, so the declared return type rather than the
        // runtime object decides whether the result is written as a primitive; a method returning
        // int 5 yields an Integer that is written as primitive int with text 5.
        boolean primitive = m_primitiveTypes.containsValue(method.getReturnType());
        XmlResponse response = new XmlResponse();
        // A void method gives null from invoke, so the return type is checked first and the
        // dedicated void marker is sent instead of a null object.
        if (method.getReturnType().equals(Void.TYPE)) {
            response.setValue(XmlObject.VoidObject);
        } else {
            response.setValue(createValue(resultObject, primitive));
        }
        return response;
    }

    /**
     * Create an XmlObject from a Java object.
     *
     * @param o -
     *            a Java object from which to create an XmlObject.
     * @param primitive -
     *            true if o is a primitive.
     * @return - An XmlParameter.
     */
    public XmlParameter createValue(Object o, boolean primitive) {
        // Null is replaced by the Void.TYPE class object as a marker; it is not an array, and it
        // is matched further down to emit the null object.
        if (o == null)
            o = Void.TYPE;
        Class oClass = o.getClass();
        if (oClass.isArray()) {
            XmlParameter arrayParameter = new XmlParameter("value", true);
            // Byte arrays are sent as one base64 text instead of one entry per element.
            if (oClass.getComponentType().equals(Byte.TYPE)) {
                arrayParameter.setAttribute("encoding", "base64");
                arrayParameter.addVariable(new XmlPrimitive(XmlPrimitive.BYTE, new String(Base64.encode((byte[]) o))));
                return arrayParameter;
            }

            // Array.get boxes primitive elements, so the flag tells the recursive call to map each
            // wrapper back to its primitive name; long[]{1, 2} becomes two long primitives. Only
            // the first variable of each recursive result is kept, dropping the per-element value
            // wrapper.
            for (int i = 0; i < Array.getLength(o); i++) {
                boolean isPrimitive = m_primitiveArrayTypes.containsValue(oClass);
                arrayParameter.addVariable(createValue(Array.get(o, i), isPrimitive).getFirstVariable());
            }
            return arrayParameter;
        }

        XmlParameter parameter = new XmlParameter("value", false);
        // When flagged primitive, o is a boxed wrapper whose class name is looked up to get the
        // primitive name, and the value text is o.toString(), so Boolean.TRUE becomes "true".
        if (primitive || m_primitiveTypes.containsValue(oClass)) {
            String primitiveTypeName = null;
            if (primitive)
                primitiveTypeName = ((Class) m_unwrappedTypesByWrappedTypes.get(oClass.getName())).getName();
            else
                primitiveTypeName = oClass.getName();
            parameter.addVariable(new XmlPrimitive(primitiveTypeName, o.toString()));
            return parameter;
        }
        // Strings are sent with their text as the value, and any other object is expanded into its
        // public instance fields.
        if (o.equals(Void.TYPE)) {
            parameter.addVariable(XmlObject.NullObject);
        } else if (oClass.equals(m_stringClass)) {
            parameter.addVariable(new XmlObject(oClass.getName(), (String) o));
        } else {
            XmlObject object = new XmlObject(oClass.getName());
            Class c = o.getClass();
            // getFields lists only public fields, inherited ones included, so private state and
            // the hidden outer reference of an inner class are not written; static fields are
            // skipped below.
            Field fields[] = c.getFields();
            for (int i = 0; i < fields.length; i++) {
                if (!Modifier.isStatic(fields[i].getModifiers())) {
                    XmlField field = new XmlField(fields[i].getName(), null);
                    try {
                        boolean isPrimitive = m_primitiveTypes.containsValue(fields[i].getType());
                        // Each field's declared type decides the primitive flag, and the value is
                        // converted recursively, so a referenced object is expanded in turn and a
                        // null reference becomes the null object. A field that cannot be read is
                        // left out without any error.
                        XmlParameter tmp = createValue(fields[i].get(o), isPrimitive);
                        field.setValue(tmp);
                        object.addField(field);
                    } catch (IllegalAccessException e) {
                    }
                }
            }
            parameter.addVariable(object);
        }
        return parameter;
    }

    /**
     * Create a reference return.
     *
     * @param resultObject
     * @param element
     * @param method
     * @return
     */
    XmlResponse createReferenceReturn(Object resultObject, Element element, Method method) {
        // The caller picks the name under which the result is stored. "null" is refused because it
        // is the built-in null entry, and an empty name is replaced by a generated one. An
        // existing name is replaced, since TreeMap.put overwrites.
        String resultName = element.getAttribute("resultname");
        if (resultName.equals("null"))
            throw new CallException(CxMsgFormat.getMsg(80002, 1, null));
        if (resultName.length() == 0)
            resultName = SequenceGenerator.nextSequence();
        m_cachedObjects.put(resultName, resultObject);
        String resultObjectType = null;
        // The reported type is "void" for void methods, "null" for a null result, and otherwise
        // the runtime class name, so a method declared to return Object that returns a String
        // reports java.lang.String.
        if (method.getReturnType().equals(Void.TYPE))
            resultObjectType = "void";
        else if (resultObject == null)
            resultObjectType = "null";
        else
            resultObjectType = resultObject.getClass().getName();
        XmlResponse response = new XmlResponse();
        XmlObject jitObject = new XmlObject(resultObjectType);
        // The response carries only the type and the reference name; later requests pass that name
        // in a reference attribute to use the stored object.
        jitObject.setAttribute("reference", resultName);
        response.setValue(jitObject);
        return response;
    }

    /**
     * Get the java.lang.reflect.Method from an XmlElement and a Java object on
     * which the method will be invoked.
     *
     * @param element -
     *            a DOM-like element with a method tag.
     * @param target -
     *            a Java object on which the method will be invoked.
     * @return - A java.lang.reflect.Method.
     * @throws java.lang.NoSuchMethodException
     */
    public Method getMethod(Element element, Object target) throws NoSuchMethodException {
        // getElementsByTagName searches all descendants in document order, so this takes the first
        // method element anywhere below the target element. call reads the arguments from the
        // first immediate method child, so the two are the same element when no method element is
        // nested earlier.
        Element methodElement = (Element) element.getElementsByTagName("method").item(0);
        Class[] parmTypes = getParamTypes(methodElement);

        // Class.getMethod finds only public methods, inherited ones included, and needs an exact
        // match on parameter types, with no widening or boxing applied.
        return target.getClass().getMethod(methodElement.getAttribute("name"), parmTypes);
    }

    /**
     * Get the parameter types of a java.lang.reflect.Method.
     *
     * @param element -
     *            an XmlElement containing a method tag.
     * @return Class [] - An array of classes.
     */
    public Class[] getParamTypes(Element element) {
        // Document order of the parameter children is the order of the signature, matching the
        // arguments getParamVariables builds from the same children.
        Object pl[] = getImmediateChildren(element, "parameter");
        Class params[] = new Class[pl.length];
        for (int i = 0; i < pl.length; i++)
            params[i] = getParamType((Element) pl[i]);
        return params;
    }

    /**
     * Get the type of a parameter.
     *
     * @param element -
     *            An element containing a parameter type and class name.
     * @return A Java class corresponding to the class name from the element.
     */
    public Class getParamType(Element element) {
        // The first element child of a parameter or field says how to read it: a primitive or
        // object tag with a type attribute, while storage="array" on the enclosing element asks
        // for the array class. For example, object type java.lang.String with array storage
        // resolves to String[] through an empty array instance.
        Element parmElem = getFirstChildElement(element);
        String typeSpecifier = parmElem.getNodeName(); // primitive or object
        String typeName = parmElem.getAttribute("type");
        boolean isArray = element.getAttribute("storage").equals("array");
        Class c;
        if (typeSpecifier.equals("primitive")) {
            if (!isArray) {
                // An unknown primitive name gives null here rather than an error.
                return (Class) m_primitiveTypes.get(typeName);
            }
            return (Class) m_primitiveArrayTypes.get(typeName);
        } else if (typeSpecifier.equals("object")) {
            try {
                // Class.forName here initializes the class, unlike the lookup in createObject.
                c = Class.forName(typeName);
                if (!isArray) {
                    return c;
                }
                return Array.newInstance(c, 0).getClass();
            } catch (ClassNotFoundException e) {
                throw new CallException(CxMsgFormat.getMsg(80003, 1, Trace.makeParams(typeName)));
            }
        }
        // Any tag other than primitive or object is rejected.
        throw new SerializationException(CxMsgFormat
                .getMsg(80004, 1, Trace.makeParams(typeSpecifier)));
    }

    /**
     * Get the parameter values of a method.
     *
     * @param element -
     *            an element containing a method
     * @return - An array of parameter variable values as Java objects.
     */
    public Object[] getParamVariables(Element element) {
        // Only the first element child of each parameter is read; for array parameters the value
        // builders collect that child's siblings themselves. An unrecognized tag gives a null
        // argument.
        Object pl[] = getImmediateChildren(element, "parameter");
        int nargs = pl.length;
        Object args[] = new Object[nargs];
        for (int i = 0; i < nargs; i++) {
            Element parmElem = getFirstChildElement((Element) pl[i]);
            if (parmElem.getNodeName().equals("primitive"))
                args[i] = getPrimitiveVariable(parmElem);
            else if (parmElem.getNodeName().equals("object"))
                args[i] = getObjectVariable(parmElem);
            else
                args[i] = null;
        }
        return args;
    }

    /**
     * Get the primitive variable value.
     *
     * @param element -
     *            an XmlElement containing a primitive variable, or the string
     *            representation of the primitive variable.
     * @return - A variable of one of primitve types.
     */
    public Object getPrimitiveVariable(Element element) {
        // A reference attribute takes precedence over any text: it must name an entry of the
        // object table, "null" included, or the call fails.
        String reference = element.getAttribute("reference");
        if (reference.length() > 0) {
            if (m_cachedObjects.containsKey(reference))
                return m_cachedObjects.get(reference);
            throw new CallException(CxMsgFormat
                    .getMsg(80005, 1, Trace.makeParams(reference)));
        } else {
            // The storage and encoding attributes sit on the enclosing parameter or field element,
            // not on the primitive element itself.
            boolean isArray = ((Element) element.getParentNode()).getAttribute("storage").equals(
                    "array");
            String encoding = ((Element) element.getParentNode()).getAttribute("encoding");
            Object pl[] = getImmediateChildren((Element) element.getParentNode(), element.getNodeName());
            String primitiveType = element.getAttribute("type");
            String arrayValue = getElementValue(element);
            if (!isArray) {
                return getPrimitiveVariableValue(primitiveType, arrayValue);
            } else {
                // A base64 byte array is carried in this element's text alone and decoded straight
                // into a byte[].
                if (encoding.equals("base64") && primitiveType.equals("byte"))
                    return Base64.decode(arrayValue);
                // Every sibling with the same tag and the same type is collected and the others
                // are skipped; values are boxed first, and Array.set unboxes them into a primitive
                // array. For int items 1 and 2 and a long item 9, the result is int[]{1, 2}.
                Vector vector = new Vector();
                for (int i = 0; i < pl.length; i++) {
                    Element pElem = (Element) pl[i];
                    if (pElem.getAttribute("type").equals(primitiveType))
                        vector.add(getPrimitiveVariableValue(primitiveType, getElementValue(pElem)));
                }
                int size = vector.size();
                Object primitiveArray = Array.newInstance((Class) m_primitiveTypes.get(primitiveType), size);
                for (int i = 0; i < size; i++) {
                    Array.set(primitiveArray, i, vector.get(i));
                }
                return primitiveArray;
            }
        }
    }

    /**
     * Converts text to the wrapper named by primitiveType, and returns null for an unknown name.
     * Parsing follows the wrappers' valueOf rules, so malformed numbers throw
     * NumberFormatException and any text other than true, in any case, gives false. A char takes
     * only the first character, and empty text throws.
     */
    public Object getPrimitiveVariableValue(String primitiveType, String stringValue) {
        Object value = null;
        if (primitiveType.equals("int"))
            value = Integer.valueOf(stringValue);
        else if (primitiveType.equals("long"))
            value = Long.valueOf(stringValue);
        else if (primitiveType.equals("float"))
            value = Float.valueOf(stringValue);
        else if (primitiveType.equals("double"))
            value = Double.valueOf(stringValue);
        else if (primitiveType.equals("boolean"))
            value = Boolean.valueOf(stringValue);
        else if (primitiveType.equals("char"))
            value = new Character(stringValue.charAt(0));
        else if (primitiveType.equals("byte"))
            value = Byte.valueOf(stringValue);
        return value;
    }

    /**
     * Get the object parameter. It could be an array of objects.
     *
     * @param element
     * @return
     */
    Object getObjectVariable(Element element) {
        // As with primitives, a reference attribute returns a stored object, and an unknown name
        // fails the call.
        String reference = element.getAttribute("reference");
        if (reference.length() > 0) {
            if (m_cachedObjects.containsKey(reference))
                return m_cachedObjects.get(reference);
            throw new CallException(CxMsgFormat
                    .getMsg(80006, 1, Trace.makeParams(reference)));
        }
        String elementType = null;
        try {
            Object parmValue = null;
            // With array storage, every sibling object element of the same type is built, has its
            // fields set and is packed into an array of that class, and items of another type are
            // skipped. A non-array object is a single instance built the same way.
            Object pl[] = getImmediateChildren((Element) element.getParentNode(), element.getNodeName());
            boolean isArray = ((Element) element.getParentNode()).getAttribute("storage").equals(
                    "array");
            elementType = element.getAttribute("type");
            if (isArray) {
                Vector vector = new Vector();
                for (int i = 0; i < pl.length; i++) {
                    Element pElem = (Element) pl[i];
                    if (pElem.getAttribute("type").equals(elementType)) {
                        Object item = createObject(pElem);
                        setFields(item, pElem);
                        vector.add(item);
                    }

                }
                int size = vector.size();
                parmValue = Array.newInstance(Class.forName(elementType), size);
                for (int i = 0; i < size; i++) {
                    Array.set(parmValue, i, vector.get(i));
                }
            } else {
                parmValue = createObject(element);
                setFields(parmValue, element);
            }
            return parmValue;
        } catch (ClassNotFoundException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80007, 1, Trace.makeParams(elementType)));
        }
    }

    /**
     * Create an object parameter.
     *
     * @param element
     * @return
     */
    Object createObject(Element element) {
        Class c = null;
        Constructor constructor = null;
        Object ret = null;
        Class ctorParmTypes[] = null;

        try {
            // The class is loaded without being initialized, through this class's loader, and must
            // then pass CallInterpreter.isServedType against the objects in the table; a rejected
            // class is reported like an instantiation failure.
            c = Class.forName(element.getAttribute("type"), false, ObjectInterpreter.class.getClassLoader());
            if (!CallInterpreter.isServedType(c, m_cachedObjects.values()))
                throw new InstantiationException();
            // Non-blank element text means construction from one String argument, so
            // java.lang.Integer with text 42 calls new Integer("42"). Otherwise, a method child
            // named constructor selects a public constructor by its parameter types and arguments,
            // and no method child at all uses the no-argument constructor.
            String elementValue = getElementValue(element);
            if (elementValue != null)
                elementValue = elementValue.trim();
            Object parms[];
            if (elementValue.length() > 0) {
                constructor = c.getConstructor(m_stringClass);
                parms = new Object[]{elementValue};
            } else {
                Object[] methodChildren = getImmediateChildren(element, "method");
                if (methodChildren.length == 0)
                    return c.newInstance(); // Default constructor.
                Element elem = (Element) methodChildren[0];
                if (elem.getAttribute("name").equals("constructor")) {
                    ctorParmTypes = getParamTypes(elem);
                    constructor = c.getConstructor(ctorParmTypes);
                    parms = getParamVariables(elem);
                } else {
                    // A method child with any other name is refused, because only construction is
                    // done here.
                    throw new CallException(CxMsgFormat.getMsg(80008, 1, Trace.makeParams(c
                            .getName(), elem.getAttribute("name"))));
                }
            }
            ret = constructor.newInstance(parms);
        } catch (ClassNotFoundException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80003, 1, Trace.makeParams(c == null ? "" : c.getName())));
        } catch (NoSuchMethodException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80009, 1, Trace.makeParams(c == null ? "" : TypeList(c, ctorParmTypes))));
        } catch (IllegalAccessException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80010, 1, Trace.makeParams(constructor)));
        } catch (InstantiationException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80011, 1, Trace.makeParams(c.getName())));
        } catch (InvocationTargetException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80012, 1, Trace.makeParams(constructor)));
        }
        return ret;
    }

    /**
     * Formats a constructor signature for messages: Foo with String and int gives
     * Foo(java.lang.String, int). It returns an empty string when the parameter types were never
     * resolved, as on the String-constructor path.
     */
    private String TypeList(Class c, Class ctorParmTypes[]) {
        if (ctorParmTypes == null)
            return "";
        StringBuffer sb = new StringBuffer();
        sb.append(c.getName()).append("(");
        for (int i = 0; i < ctorParmTypes.length; i++) {
            sb.append(ctorParmTypes[i].getName());
            if (i < ctorParmTypes.length - 1)
                sb.append(", ");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * @param parentObject
     * @param element
     */
    void setFields(Object parentObject, Element element) {
        // Fields are assigned in document order, so a repeated field name ends up with the last
        // value.
        Object fields[] = getImmediateChildren(element, "field");
        for (int i = 0; i < fields.length; i++) {
            Element fieldElem = (Element) fields[i];
            setField(parentObject, fieldElem);
        }
    }

    /**
     * @param parentObject
     * @param element
     */
    void setField(Object parentObject, Element element) {
        String fieldName = null;
        Field field = null;
        try {
            fieldName = element.getAttribute("name");
            Object fieldValue = null;
            // Resolving the declared type first rejects an unknown tag or class before any value
            // is built; the value then comes from the child element as in getParamVariables,
            // including the array and reference forms.
            Class fieldType = getParamType(element);
            Element fieldElem = getFirstChildElement(element);
            if (fieldElem != null) {
                if (fieldElem.getNodeName().equals("primitive"))
                    fieldValue = getPrimitiveVariable(fieldElem);
                else if (fieldElem.getNodeName().equals("object"))
                    fieldValue = getObjectVariable(fieldElem);
            }
            // getField finds only public fields, inherited ones included, and Field.set unboxes
            // wrapper values for primitive fields; a type mismatch raises
            // IllegalArgumentException, which is not mapped here.
            field = parentObject.getClass().getField(fieldName);
            field.set(parentObject, fieldValue);
        } catch (NoSuchFieldException e) {
            throw new CallException(CxMsgFormat.getMsg(80013, 1, Trace.makeParams(fieldName,
                    parentObject == null ? "(null)" : parentObject.getClass().getName())));
        } catch (IllegalAccessException e) {
            throw new CallException(CxMsgFormat
                    .getMsg(80014, 1, Trace.makeParams(fieldName)));
        }
    }

    /**
     *
     * Return the first child element.
     *
     * @param element
     * @return
     */
    private Element getFirstChildElement(Element element) {
        // Text, comment and other non-element nodes, such as whitespace between tags, are skipped;
        // null is returned for a null element or for one with no element child.
        if (element == null)
            return null;
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            if (child.getNodeType() == Node.ELEMENT_NODE)
                return (Element) child;
        return null;
    }

    /**
     * Return the string between the elements - the value of the element.
     *
     * @param element
     * @return
     */
    public String getElementValue(Element element) {
        // The text is read by the XmlElement wrapper, and createObject trims it before use.
        return (new XmlElement(element)).getElementValue();
    }

    /**
     * Return an array of child elements with the given name.
     *
     * @param element
     * @param n
     * @return
     */
    private Object[] getImmediateChildren(Element element, String n) {
        // Collects the element children named n: the first element child if it matches, then every
        // later sibling element with that name, in document order. An element with no element
        // children gives an empty array.
        Vector vector = new Vector();
        Node child = getFirstChildElement(element);
        if (child == null)
            return vector.toArray();
        else if (child.getNodeName().equals(n))
            vector.add(child);
        for (; child != null; child = child.getNextSibling()) {
            if (child.getNextSibling() != null
                    && child.getNextSibling().getNodeType() == Node.ELEMENT_NODE
                    && child.getNextSibling().getNodeName().equals(n))
                vector.add(child.getNextSibling());
        }
        return vector.toArray();
    }

    /**
     * Returns the index of the first occurrence of word that starts the string or follows
     * whitespace, and that ends the string or is followed by whitespace, or -1 if there is none.
     * For "a cat at x" and "at", the "at" inside "cat" is skipped because it follows c, and the
     * result is 6.
     */
    private int findAWordInString(String str, String word) {
        int matchLength = 0;

        if (str == null || word == null)
            return -1;

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == word.charAt(0)) {
                // If the word was found return the position.
                if ((i == 0 || Character.isWhitespace(str.charAt((i - 1))))) {
                    matchLength = 0;
                    // matchLength counts the matching characters after the first one, so a full
                    // match leaves it at word length minus one.
                    For_Label: for (int j = i + 1, k = 1; k < word.length() && j < str.length(); k++, j++) {
                        if (word.charAt(k) != str.charAt(j)) {
                            break For_Label;
                        }
                        matchLength++;
                    }

                    // i + matchLength is the last matched index, so the next character must be
                    // whitespace, or the match must end the string.
                    if (matchLength + 1 == word.length()
                            && (i + matchLength == str.length() - 1 || Character.isWhitespace(str
                                    .charAt(i + matchLength + 1)))) {
                        return i;
                    }
                }
            }

        }

        return -1;
    }

    /**
     * Prints the XML form of two A instances using an interpreter whose core object is null. Each
     * instance becomes an object with r as primitive int 0, f as the string sdf, sampba as four
     * long primitives and bestFriend as the null object; the outer-instance field is not public
     * and is left out.
     */
    public void doit() {
        ObjectInterpreter ii = new ObjectInterpreter(null);
        System.out.println(ii.createValue(new A[]{new A(), new A()}, false).toString());
    }

    /**
     * Prints a marker line, then runs the demonstration on a fresh interpreter.
     */
    public static void main(String[] argv) throws Exception {
        System.out.println("sdf");
        new ObjectInterpreter(null).doit();
    }

    /**
     * A table of the objects available to calls, keyed by name.
     */
    protected final TreeMap m_cachedObjects;

    /**
     * A table of all primitive types.
     */
    protected final TreeMap m_primitiveTypes;
    /**
     * A table of all primitive arrays.
     */
    protected final TreeMap m_primitiveArrayTypes;
    /**
     * A table of primitive types keyed by the class name of their wrapper type.
     */
    protected final TreeMap m_unwrappedTypesByWrappedTypes;

    /**
     * A string for the java.lang.String class. Used by reflection methods.
     */
    protected final Class m_stringClass = String.class;

    /**
     * Sample type for doit, with one public field of each kind createValue handles: a primitive, a
     * String, a primitive array and a nested reference of its own type.
     */
    class A {
        public int r = 0;
        public String f = "sdf";
        public long[] sampba = { 1L, 2L, 3L, 4L };
        public A bestFriend;
    }

}
