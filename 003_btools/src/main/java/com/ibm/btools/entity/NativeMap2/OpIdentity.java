/*
 * An Operation subtype that adds a BaseAttr plus relationship name, participant name and direction
 * as primitive XML values; GUIOperations2 creates it for OpIdentity children.
 */
package com.ibm.btools.entity.NativeMap2;

import com.ibm.btools.entity.NativeMap.BaseAttr;
import com.ibm.btools.entity.NativeMap.Operation;
import com.ibm.btools.orion.PrimitiveXmlObject;

public class OpIdentity extends Operation
{
   private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
   public OpIdentity(){}

   public BaseAttr BaseAttr;
   public PrimitiveXmlObject RelationshipName;
   public PrimitiveXmlObject ParticipantName;
   public PrimitiveXmlObject Direction;
}
