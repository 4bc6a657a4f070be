// Stand-in for PolyScope's naming service: asks every NamedEntitySource extension of the host's injector.
package com.ur.lang.naming;

import com.ur.injection.Builder;

import javax.inject.Inject;

public class NamingServiceImpl implements NamingService {

    private final Builder builder;

    @Inject
    public NamingServiceImpl(Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean isNameUsed(String name, Class<?> type) {
        for (NamedEntitySource source : builder.getExtensions(NamedEntitySource.class)) {
            if (source.getNames(type).contains(name)) {
                return true;
            }
        }
        return false;
    }
}
