// Stand-in for PolyScope's name validators: a name is empty, or a free identifier, or the current name.
package gui.tools.dialogs.input;

import com.ur.i18n.TextResource;
import com.ur.lang.naming.NamingService;
import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;

public class NameValidationFactory {

    public static ValidationStrategy getVariableNameAllowingEmptyValidator(final TextProvider current,
                                                                          final NamingService names,
                                                                          final Class<?> type,
                                                                          TextResource text) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String name) {
                if (name == null || name.isEmpty()) {
                    return true;
                }
                if (!name.matches("[A-Za-z][A-Za-z0-9_]*")) {
                    return false;
                }
                return name.equals(current.getText()) || !names.isNameUsed(name, type);
            }
        };
    }
}
