/*
 * A Swing form with two number fields for a continuous pulse's high and low times. setDomain fills
 * the fields from a pulse. When either field fires an action, a new pulse is built from the
 * current pin and both field values and handed to the modify listener, so the view never changes
 * the pulse itself. Both setDomain and setModifyListener must be called before any field action,
 * since the listener uses the stored pulse and listener.
 */
package com.ur.polyscope.oldio.pulse;

import com.ur.injection.HasKey;
import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.validation.ValidationFactory;
import com.ur.view.io.externalapi.MinimumPulseTimeValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;

@HasKey("continuous-pulse")
public class ContinuousPulseView implements ViewComponent {

    public static final String CONTINUOUS_PULSE_HIGH = "continuousHigh.IONamesTab";
    public static final String CONTINUOUS_PULSE_LOW = "continuousLow.IONamesTab";

    private JPanel content;
    private ModifyListener modifyListener;
    private ContinuousPulse pulse;
    protected NumberField highValuePulse;
    protected NumberField lowValuePulse;

    @Inject
    public ContinuousPulseView(final TextResource textResource, final ViewContext context, final MinimumPulseTimeValidator minimumPulseTimeValidator) {
        // Each field gets its own listener, and each listener rebuilds the whole pulse from both
        // fields.
        highValuePulse = createPulseLimitField(minimumPulseTimeValidator);
        highValuePulse.setName(CONTINUOUS_PULSE_HIGH);
        lowValuePulse = createPulseLimitField(minimumPulseTimeValidator);
        lowValuePulse.setName(CONTINUOUS_PULSE_LOW);
        // Labels are added in the same order as their fields, high before low.
        content = context.createFormBuilder()
                .label(textResource.highContinuousPulse())
                .label(textResource.lowContinuousPulse())
                .end()
                .component(highValuePulse)
                .component(lowValuePulse)
                .end()
                .getPanel();
    }

    private NumberField createPulseLimitField(MinimumPulseTimeValidator minimumPulseTimeValidator) {
    	// The time converter makes getValue return Time objects, which the listener relies on when
    	// it casts.
    	NumberField result = new NumberField(UnitsValueConverterFactory.getTimeConverter(true));
        result.addActionListener(new UpdateContinuousPulse());
        result.setMode(Mode.PositiveNumbers);
        // Shows at least one and at most three decimals, rounding half-even: 1 shows as "1.0" and
        // 0.12345 as "0.123".
        result.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0##"));
        // Going below the minimum pulse time is an error, while more than three decimal places
        // only gives a warning.
        result.setErrorValidationStrategy(minimumPulseTimeValidator);
        result.setWarningValidationStrategy(ValidationFactory.getDecimalPlacesValidator(3));
    	return result;
    }

    public JComponent asComponent() {
        return content;
    }

    public void setModifyListener(ModifyListener modifyListener) {
        this.modifyListener = modifyListener;
    }

    public void setDomain(DomainComponent domainComponent) {
        // The caller must pass a ContinuousPulse. It is kept so the listener can reuse its pin
        // reference.
        pulse = (ContinuousPulse) domainComponent;
        highValuePulse.setValue(pulse.getHigh());
        lowValuePulse.setValue(pulse.getLow());
    }

    protected class UpdateContinuousPulse implements ActionListener {
        public void actionPerformed(final ActionEvent actionEvent) {
            final PinReference pinReference = pulse.getPinReference();
            // Both fields are read together, so editing one keeps the other's current value in the
            // new pulse.
            final ContinuousPulse continuousPulse = new ContinuousPulse(pinReference,
                    (Time) highValuePulse.getValue(),
                    (Time) lowValuePulse.getValue());
            modifyListener.onModified(continuousPulse);
        }
    }
}
