// Stand-in for PolyScope's text field helpers: a text field edited through an input dialog and validated.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldUtils {

    public static void bindTextPicker(final JTextField field, final TextHolder holder,
                                      final CompletedListener listener, final ValidationStrategy validator) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                validate(field, validator);
            }

            public void removeUpdate(DocumentEvent e) {
                validate(field, validator);
            }

            public void changedUpdate(DocumentEvent e) {
                validate(field, validator);
            }
        });
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!field.isEnabled()) {
                    return;
                }
                String answer = JOptionPane.showInputDialog(field, "Enter a new value:", holder.getText());
                if (answer != null) {
                    holder.setText(answer);
                    listener.requestApply();
                }
            }
        });
        validate(field, validator);
    }

    private static void validate(JTextField field, ValidationStrategy validator) {
        DisplayMessageFactory.setError(field, !validator.isValid(field.getText()));
    }
}
