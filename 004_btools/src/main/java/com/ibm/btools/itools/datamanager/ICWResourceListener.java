package com.ibm.btools.itools.datamanager;

/**
 * This is implemented by classes which are listeners of {@link ICWResource} changes.
 */
public interface ICWResourceListener
{
    /**
     * Each method is named in the past tense, so a call reports a change already made to the
     * resource it is given.
     */
    public final static String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * This is called when an {@link ICWResource} is added.
     * @param resource The {@link ICWResource} which was added.
     */
    public abstract void resourceAdded(final ICWResource resource);

    /**
     * This is called when an {@link ICWResource} is modified.
     * @param resource The {@link ICWResource} which was modified.
     */
    public abstract void resourceModified(final ICWResource resource);

    /**
     * This is called when an {@link ICWResource} is deleted.
     * @param resource The {@link ICWResource} which was deleted.
     */
    public abstract void resourceDeleted(final ICWResource resource);
}
