// Stand-in for PolyScope's injection builder over Guice: instances and extension sets of one injector.
package com.ur.injection;

import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class InjectorBuilder implements Builder {

    private final Injector injector;

    @Inject
    public InjectorBuilder(Injector injector) {
        this.injector = injector;
    }

    @Override
    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> getExtensions(Class<T> type) {
        Binding<?> binding = injector.getExistingBinding(Key.get(Types.setOf(type)));
        return binding == null ? new ArrayList<T>() : new ArrayList<T>((Collection<T>) binding.getProvider().get());
    }
}
