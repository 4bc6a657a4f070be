// Stand-in for PolyScope's injection builder: hands out the objects and extensions of the host's injector.
package com.ur.injection;

import java.util.List;

public interface Builder {

    <T> T get(Class<T> type);

    <T> List<T> getExtensions(Class<T> type);
}
