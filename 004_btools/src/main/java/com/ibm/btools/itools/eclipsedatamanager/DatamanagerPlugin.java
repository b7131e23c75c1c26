package com.ibm.btools.itools.eclipsedatamanager;

import com.ibm.btools.internal.comm.CSMJProxy;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The data manager plug-in's activator: the one plug-in instance and the
 * workspace its projects live in.
 */
public class DatamanagerPlugin extends Plugin {

	private static final String copyright = "(C) Copyright IBM Corporation 1997, 2003."; //$NON-NLS-1$

	private static DatamanagerPlugin plugin = null;

	public DatamanagerPlugin() {
		super();
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		CSMJProxy.bind();
	}

	public void stop(BundleContext context) throws Exception {
		CSMJProxy.unbind();
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static DatamanagerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
}
