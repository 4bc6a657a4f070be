// Stand-in for PolyScope's injection binder over Guice: classes, keyed classes, extension sets and creation hooks.
package com.ur.injection;

import com.google.inject.Binding;
import com.google.inject.matcher.AbstractMatcher;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.name.Names;
import com.google.inject.spi.ProvisionListener;

import java.util.function.BiConsumer;

import javax.inject.Provider;

public class GuiceBinder implements Binder {

    private final com.google.inject.Binder binder;

    public GuiceBinder(com.google.inject.Binder binder) {
        this.binder = binder;
    }

    @Override
    public <T> void bindClass(Class<T> type, Class<? extends T> impl) {
        HasKey key = impl.getAnnotation(HasKey.class);
        if (key == null) {
            binder.bind(type).to(impl);
        } else {
            binder.bind(type).annotatedWith(Names.named(key.value())).to(impl);
        }
    }

    @Override
    public <T> void bindToExtensionPoint(Class<T> point, Class<? extends T> impl) {
        Multibinder.newSetBinder(binder, point).addBinding().to(impl);
    }

    @Override
    public <T> void whenCreated(final Class<T> type, final BiConsumer<T, Builder> action) {
        final Provider<Builder> builder = binder.getProvider(Builder.class);
        binder.bindListener(new AbstractMatcher<Binding<?>>() {
            @Override
            public boolean matches(Binding<?> binding) {
                return binding.getKey().getTypeLiteral().getRawType() == type && binding.getKey().getAnnotationType() == null;
            }
        }, new ProvisionListener() {
            @Override
            public <P> void onProvision(ProvisionInvocation<P> invocation) {
                action.accept(type.cast(invocation.provision()), builder.get());
            }
        });
    }

    /** Declares an extension set, so that it can be asked for while no bundle adds to it. */
    public void declareExtensionPoint(Class<?> point) {
        Multibinder.newSetBinder(binder, point);
    }
}
