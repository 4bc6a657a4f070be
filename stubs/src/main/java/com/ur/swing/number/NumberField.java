// Stand-in for PolyScope's number field: shows a value as a number and fires only for accepted numbers.
package com.ur.swing.number;

import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.valueobjects.converters.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class NumberField extends JTextField {

    private static final Color ERROR_COLOR = Color.RED;
    private static final Color WARNING_COLOR = new Color(230, 130, 0);

    private final ValueConverter converter;
    private final Color normalColor;
    private Mode mode;
    private DecimalFormat format = DecimalFormatFactory.createHalfEvenDecimalFormat("0.###");
    private ValidationStrategy errorValidation;
    private ValidationStrategy warningValidation;
    private Object value;

    public NumberField(ValueConverter converter) {
        this.converter = converter;
        this.normalColor = getForeground();
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateColor();
            }

            public void removeUpdate(DocumentEvent e) {
                updateColor();
            }

            public void changedUpdate(DocumentEvent e) {
                updateColor();
            }
        });
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        updateColor();
    }

    public void setFormat(DecimalFormat format) {
        this.format = format;
        if (value != null) {
            setValue(value);
        }
    }

    public void setErrorValidationStrategy(ValidationStrategy validation) {
        this.errorValidation = validation;
        updateColor();
    }

    public void setWarningValidationStrategy(ValidationStrategy validation) {
        this.warningValidation = validation;
        updateColor();
    }

    public void setValue(Object value) {
        this.value = value;
        setText(value == null ? "" : format.format(converter.toNumber(value)));
    }

    public Object getValue() {
        Double number = parse(getText());
        return number != null && isAccepted(number) ? converter.fromNumber(number) : value;
    }

    @Override
    protected void fireActionPerformed() {
        Double number = parse(getText());
        if (number != null && isAccepted(number)) {
            super.fireActionPerformed();
        }
    }

    private boolean isAccepted(double number) {
        if (mode == Mode.PositiveNumbers && !(number > 0)) {
            return false;
        }
        return errorValidation == null || errorValidation.isValid(getText().trim());
    }

    private Double parse(String text) {
        String trimmed = text == null ? "" : text.trim();
        ParsePosition position = new ParsePosition(0);
        Number number = format.parse(trimmed, position);
        if (number == null || trimmed.isEmpty() || position.getIndex() != trimmed.length()) {
            return null;
        }
        return number.doubleValue();
    }

    private void updateColor() {
        if (converter == null) {
            return;
        }
        Double number = parse(getText());
        if (number == null || !isAccepted(number)) {
            setForeground(ERROR_COLOR);
        } else if (warningValidation != null && !warningValidation.isValid(getText().trim())) {
            setForeground(WARNING_COLOR);
        } else {
            setForeground(normalColor);
        }
    }
}
