// Stand-in for PolyScope's extension point registry: delivers matching MenuExtension contributions to each new menu.
package com.ur.swing.extensible;

import com.ur.injection.Binder;
import com.ur.injection.Builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ExtensionPointServiceBinder {

    private ExtensionPointServiceBinder() {
    }

    public static void registerExtensionPoints(Binder binder, Class<?>... types) {
        for (Class<?> type : types) {
            binder.whenCreated(type, (point, builder) -> deliver((Menu) point, builder));
        }
    }

    private static void deliver(Menu menu, Builder builder) {
        String point = menu.getClass().getAnnotation(ExtensionPoint.class).value();
        List<MenuExtension.MenuContribution> contributions = new ArrayList<>();
        for (MenuExtension extension : builder.getExtensions(MenuExtension.class)) {
            Extension target = extension.getClass().getAnnotation(Extension.class);
            if (target != null && target.value().equals(point)) {
                contributions.add(extension.create());
            }
        }
        contributions.sort(Comparator.comparingInt(MenuExtension.MenuContribution::getPriority));
        for (MenuExtension.MenuContribution contribution : contributions) {
            menu.addMenuItem(contribution);
        }
    }
}
