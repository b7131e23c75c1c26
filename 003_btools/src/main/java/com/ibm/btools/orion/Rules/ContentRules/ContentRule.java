package com.ibm.btools.orion.Rules.ContentRules;

import com.ibm.btools.orion.IAttributeConstants;
import com.ibm.btools.orion.Rules.BoundsFacet;
import com.ibm.btools.orion.Rules.Facet;
import com.ibm.btools.orion.Rules.LengthFacet;
import com.ibm.btools.orion.Rules.Rule;
import com.ibm.btools.orion.XmlEntity;

import java.util.Iterator;
import java.util.TreeSet;

public abstract class ContentRule extends Rule implements IAttributeConstants {

	/* this function checks if a facet of the same type exists
	 * if so this facet replaces it
	 * if not then we simply add it to the set
	 */
	public void addOrReplaceFacets(TreeSet facets)
		throws ContentException {
			 // For each new facet, a stored facet of the same class is updated or replaced;
			 // otherwise the new facet is added. Facets handled before a failing element stay
			 // applied.
			 Iterator itF = facets.iterator();
			 
			 
			 Object first = null;
			 Object second = null;
			 Object third = null;
			 
			 try {
			 	
				while ( itF.hasNext() ){
	
					boolean replaced =false;
					Facet newFacet = (Facet) itF.next();
					
					String fName = newFacet.getClass().getName();
					// pName ends as the simple class name. For example, package
					// com.ibm.btools.orion.Rules with class
					// com.ibm.btools.orion.Rules.WhiteSpaceFacet gives WhiteSpaceFacet.
					String pName = newFacet.getClass().getPackage().getName();
					
					// simple class name of the new facet
					pName = fName.substring( pName.length()+1, fName.length() );
					
					//a facet of the same class gets replaced
					for ( Iterator itKV = m_contentFacets.iterator(); itKV.hasNext(); ){
						Facet oldFacet = (Facet) itKV.next();
						fName = oldFacet.getClass().getName();
						if ( fName.equals(newFacet.getClass().getName() )){
							// Bounds and length facets keep the stored object and take the new
							// facet's values. The element is removed before setValue and added
							// back afterwards, so the TreeSet never holds it while its values
							// change.
							if ( (oldFacet instanceof BoundsFacet ) 
								|| (oldFacet instanceof LengthFacet ) ){
								if ( oldFacet instanceof BoundsFacet ){
									m_contentFacets.remove( oldFacet );
									oldFacet = ((BoundsFacet)oldFacet).setValue(
										((BoundsFacet)newFacet).m_isInclusive,
											((BoundsFacet)newFacet).m_isMin, 
											((BoundsFacet)newFacet).m_value);
									m_contentFacets.add( oldFacet );
								} else if ( oldFacet instanceof LengthFacet ){
									m_contentFacets.remove( oldFacet );
									oldFacet = ((LengthFacet)oldFacet).setValue( 
										((LengthFacet)newFacet).m_value, 
										((LengthFacet)newFacet).m_lengthParam );
									m_contentFacets.add( oldFacet );
								}
							} else {
								m_contentFacets.remove(oldFacet);
								// The set is rebuilt as a new TreeSet, so m_contentFacets then
								// refers to a different object than before the call.
								if ( pName.equals("WhiteSpaceFacet") ){
	
									TreeSet newFacets = new TreeSet();
									newFacets.add(newFacet);
									newFacets.addAll( m_contentFacets );
									m_contentFacets = null;
									m_contentFacets = newFacets;
									newFacets = null;
								} else {
									m_contentFacets.add(newFacet);
								}
								replaced = true;
								// Leaving the loop right after changing m_contentFacets keeps itKV
								// from advancing over a modified set, which would throw
								// ConcurrentModificationException.
								break;
							}
							replaced = true;
							break;
						}
					}

					if ( !replaced ){
						if (pName.equals("WhiteSpaceFacet")){
							TreeSet newFacets = new TreeSet();
							newFacets.add(newFacet);
							newFacets.addAll(m_contentFacets);
							m_contentFacets = null;
							m_contentFacets = newFacets;
							newFacets = null;
						} else {
							m_contentFacets.add( newFacet );
						}
					}
					
				}

				printContentFacets();
			} catch ( ClassCastException exc ){
				// Any element that is not a Facet surfaces as ContentException, and facets handled
				// before it remain stored.
				throw new ContentException("objects in tree set are not of facets type.");
			}
		}
		

	public void printContentFacets(){
		Iterator it = m_contentFacets.iterator();
		int i=0;
		i++;
	}

	/**
	 * Goes through addFacets, so the subclass's applicability and value checks also apply to a
	 * single facet. A class that does not override addFacets drops it.
	 */
	public void addFacet(Facet facet) {
		TreeSet facets = new TreeSet();
		facets.add(facet);
		addFacets( facets );
	}

	// by default we do nothing
	public void addFacets(TreeSet facets){
		// it will be overridden in the concrete classes..
		
	}

	public abstract boolean apply(XmlEntity xmlEntity);

	// the apply method will not throw any exception...
	// but it can store the result in this string
	String m_stLastError = "";

	/**
	 * Only StringRule writes m_stLastError; for the other rules it stays empty.
	 */
	public final String getLastError(){
		return m_stLastError;
	}

	/* The facets which restrict the content of this rule.
	 */
	public TreeSet m_contentFacets = new TreeSet();
	
}
