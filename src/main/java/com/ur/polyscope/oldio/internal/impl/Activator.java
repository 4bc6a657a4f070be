/*
 * Bundle entry point: on start it registers this bundle's services binder with the OSGi framework,
 * and stop does nothing.
 */
package com.ur.polyscope.oldio.internal.impl;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

@SuppressWarnings("javadoc")
public class Activator implements BundleActivator {

	@Override
	public void start(BundleContext context) {
		context.registerService(ServicesBinder.class.getName(), new ServiceBinderImpl(), null);
	}

	@Override
	public void stop(BundleContext context) {
	}
}
