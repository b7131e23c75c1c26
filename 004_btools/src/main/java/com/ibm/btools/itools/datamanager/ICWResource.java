package com.ibm.btools.itools.datamanager;

import com.ibm.btools.itools.common.exceptions.CWCoreException;

/**
 * An interface which describes a resource that resides on the
 * resource tree in the project database .  This interface
 * uses the Composite pattern.
 */
public interface ICWResource {

  /**
   * Composite node of the project tree. The container operations (addResource, deleteResource,
   * findResource, copyResource and getChildren) only mean something on containers. CWBaseObject is
   * the leaf implementation, and it answers them with false, null or an empty array rather than
   * throwing, so callers must check the result. getParent returns null only at the root.
   * CWBaseObject.getProject simply asks its parent, so every leaf needs a parent chain that can
   * answer getProject. getType names the concrete kind, while getBaseType groups kinds;
   * CWBaseObject reports the same base type for every leaf. In CWBaseObject, refresh(false) does
   * nothing, and only a deep refresh reaches the backing implementation.
   */
  public final static String		copyright					=	"(C) Copyright IBM Corporation 1997, 2003.";

/**
 * Get the child resources of this resource.
 * @return An array of the children {@link ICWResource}s.
 * @throws CWCoreException if there was an error getting the children resources.
 */
public Object[] getChildren() throws CWCoreException;

/**
 * Get the name of the resource.
 * For a file, this is the name of the file.
 * For a folder, this is the name of the folder.
 * @return The name of the resource.
 */
public String getName();

/**
 * Gets the Integer Type of the Resource Object.
 * @return The {@link CWResourceTypes} of this resource.
 */
public int getType();

/**
 * Gets the Integer Base Type of the Resource Object.
 * @return The {@link CWResourceTypes} of this resource.
 */
public int getBaseType();

/**
 * Get the parent of this resource.
 * @return An {@link ICWResource} which is the parent of this resource.
 * If this resource is the root resource, <code>null</code> is returned.
 */
public ICWResource getParent();

/**
 * Get the {@link CWProject} where this resource resides.
 * @return The CWProject where this resource resides.
 */
public CWProject getProject();

/**
 * Add a resource to this resource.  This should be only called on
 * a container-type resource, such as the root resource of the
 * DataManger or a CWFolder.
 * @param resource The resource {@link ICWResource} to add.
 * @return <code>True</code> if the resource was added, <code>false</code> otherwise.
 * @throws CWCoreException if there was an error adding the resource.
 * @see CWFolder
 */
public boolean addResource(ICWResource resource) throws CWCoreException;

/**
 * Delete a resource from this resource.
 * This should only be called on a container-type resource.
 * @param resource The resource which is to be deleted.
 * @return <code>True</code> if the resource was deleted, <code>false</code> otherwise.
 * @throws CWCoreException if there was an error deleting the resource.
 */
public boolean deleteResource(ICWResource resource) throws CWCoreException;

/**
 * Find a resource based on the name of the resource.
 * This should only be called on container-type resources.
 * @param name The name of the resource being searched for.
 * @return The resource if it is found.  Otherwise, <code>null</code> is returned.
 */
public ICWResource findResource(String name);

/**
 * Copies a file resource to this resource.
 * This should only be called on a CWFolder.
 * @param resource The resource to be copied to this resource.
 * @return <code>True</code> if the copy was successful, <code>false</code> otherwise.
 * @throws CWCoreException if there is an error copying the resource.
 */
public boolean copyResource(ICWResource resource) throws CWCoreException;

/**
 * Gets Internal Data produced by short-lived Extensions.
 * @return The internal data associated with this resource.
 */
public String getInternalData();

/**
 * Get the {@link ICWAdaptable}
 * @return The CWAdaptable for this resource.
 */
public ICWAdaptable getAdaptable();

/**
 * Force the resource to refresh.  This is needed to ensure that
 * a change from one source is reflected in all other representations.
 * The optional parameter is used to request a detailed refresh to be
 * performed, so that all underlying data is refreshed as well.
 * @param deep If <code>true</code>, then a deep refresh will occur otherwise a standard
 * refresh will occur.
 * @throws CWCoreException if there is an error refreshing the resource.
 */
public void refresh(boolean deep) throws CWCoreException;

}
