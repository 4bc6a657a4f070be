// Stand-in for PolyScope's installation: its components by type and its metadata.
package com.ur.polyscope.installation;

import java.util.LinkedHashMap;
import java.util.Map;

public class Installation {

    private final Map<Class<?>, Object> components = new LinkedHashMap<>();
    private final Map<Class<?>, Object> metaData = new LinkedHashMap<>();

    public void addComponent(Class<?> type, Object component) {
        components.put(type, component);
    }

    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }

    public void setMetaData(Object data) {
        metaData.put(data.getClass(), data);
    }

    public <T> T getMetaData(Class<T> type) {
        return type.cast(metaData.get(type));
    }
}
