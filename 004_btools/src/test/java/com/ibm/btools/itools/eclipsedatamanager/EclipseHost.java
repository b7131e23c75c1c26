package com.ibm.btools.itools.eclipsedatamanager;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The host's part, and nothing more: starts a headless Eclipse (Equinox by
 * EclipseStarter) on a workspace with core.resources, Declarative Services
 * and the data manager plug-in (004_btools/src/main/plugin, its classes from
 * the build's output as in a PDE launch: osgi.dev). What the plug-in needs
 * beside Eclipse (xerces, the CORBA classes, JUnit for the jobs) comes from
 * the class path through boot delegation.
 */
final class EclipseHost {

    static final Set<String> BUNDLES = Set.of("org.eclipse.equinox.common", "org.eclipse.core.jobs",
        "org.eclipse.equinox.registry", "org.eclipse.equinox.preferences", "org.osgi.service.prefs",
        "org.eclipse.core.contenttype", "org.eclipse.equinox.app", "org.eclipse.core.runtime",
        "org.eclipse.core.expressions", "org.eclipse.core.filesystem", "org.eclipse.core.resources",
        "org.apache.felix.scr", "org.osgi.service.component", "org.osgi.util.promise", "org.osgi.util.function");

    static final String PLUGIN = "com.ibm.btools.itools.datamanager";

    /** Starts Eclipse on the workspace; returns the started data manager plug-in. */
    static Bundle start(Path workspace, Path config) throws Exception {
        String classes = location(DatamanagerPlugin.class), testClasses = location(EclipseHost.class);
        Path dev = config.resolve("dev.properties");
        Files.createDirectories(config);
        // The plug-in gets both the main and the test class folders on its class path, so run()
        // can load EclipseJobs through the plug-in's class loader.
        Files.writeString(dev, PLUGIN + "=" + classes + "," + testClasses + "\n");
        Map<String, String> p = new HashMap<>();
        p.put("osgi.configuration.area", config.toUri().toString());
        p.put("osgi.install.area", config.toUri().toString());
        p.put("osgi.instance.area", workspace.toUri().toString());
        // Discards any bundle state cached in the configuration area, so every start installs the
        // bundles below anew.
        p.put("osgi.clean", "true");
        // Keeps the framework running after startup returns; with eclipse.ignoreApp no application
        // is launched, and stop() ends it.
        p.put("osgi.noShutdown", "true");
        p.put("eclipse.ignoreApp", "true");
        p.put("osgi.dev", dev.toUri().toString());
        // Boot delegation then goes to the application class loader, so the packages listed next
        // come from the test class path and not from bundles.
        p.put("osgi.parentClassloader", "app");
        p.put("org.osgi.framework.bootdelegation", "javax.*,org.w3c.*,org.xml.*,org.omg.*,com.sun.*,org.glassfish.*,"
            + "org.apache.xerces.*,org.apache.xml.*,org.junit.*,org.opentest4j.*,org.apiguardian.*");
        EclipseStarter.setInitialProperties(p);
        BundleContext ctx = EclipseStarter.startup(new String[0], null);

        List<Bundle> bundles = new ArrayList<>();
        Enumeration<URL> manifests = EclipseHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            URL url = manifests.nextElement();
            // Only manifests inside jars count; directories on the class path are skipped, and the
            // JarURLConnection cast below relies on this.
            if (!"jar".equals(url.getProtocol())) continue;
            String name;
            try (InputStream in = url.openStream()) {
                name = new Manifest(in).getMainAttributes().getValue("Bundle-SymbolicName");
            }
            // A symbolic name may carry directives after ';', such as "; singleton:=true", so only
            // the part before it is compared.
            if (name != null && BUNDLES.contains(name.split(";")[0].trim())) {
                File jar = new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI());
                // "reference:" installs the jar from where it lies, without copying it into the
                // configuration area.
                bundles.add(ctx.installBundle("reference:" + jar.toURI()));
            }
        }
        // Resolved against the working directory, so the tests must run from the repository root.
        Bundle plugin = ctx.installBundle("reference:" + new File("004_btools/src/main/plugin").getAbsoluteFile().toURI());
        for (Bundle b : bundles) {
            // Only SCR is started by name; the other bundles are only installed and are resolved
            // when the plug-in's start needs them.
            if (b.getSymbolicName().equals("org.apache.felix.scr")) b.start();
        }
        plugin.start();
        return plugin;
    }

    static void stop() throws Exception {
        EclipseStarter.shutdown();
    }

    /** Runs a job of EclipseJobs inside the plug-in (loaded by its class loader). */
    static void run(Bundle plugin, String job) throws Throwable {
        try {
            plugin.loadClass(EclipseHost.class.getPackageName() + ".EclipseJobs").getMethod(job).invoke(null);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflective call so the job's own assertion error or exception reaches
            // JUnit.
            throw e.getCause();
        }
    }

    static String location(Class<?> c) throws Exception {
        // The class folder or jar the class was loaded from, as an absolute file path.
        return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath();
    }
}
