/*
 * Base class for the Swing tests in this package. Before each test it redirects System.out into an
 * in-memory buffer, starts PolyScope and keeps its injector Builder, so subclasses can fetch
 * services and check what was printed. After each test it puts the real stdout back. A JUnit rule
 * runs each test on the event dispatch thread. The find helpers search a component tree
 * depth-first, either for a component's name or for the n-th component of a type.
 */
package com.ur.polyscope.oldio;

import com.ur.injection.Builder;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.standin.PolyScope;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/**
 * Starts the PolyScope stand-in with the bundle, as its main does, and records what it prints.
 * Each test runs on the Swing thread, as the window's clicks and the console's commands do.
 */
public abstract class PolyScopeHost {

    @Rule
    public final TestRule onUiThread = (test, description) -> new Statement() {
        @Override
        public void evaluate() throws Throwable {
            // The exception is caught inside the task and rethrown below, so JUnit sees the
            // original AssertionError and not the InvocationTargetException that invokeAndWait
            // would wrap it in. The one-slot array exists because a lambda can only capture
            // effectively final locals.
            Throwable[] failure = new Throwable[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    test.evaluate();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    };

    protected PolyScope polyScope;
    protected Builder builder;
    /**
     * JUnit 4 creates a new instance for each test, so every test starts with an empty buffer;
     * within a test, only clearPrinted empties it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Holds the real System.out between startPolyScope and restoreOutput.
     */
    private PrintStream stdout;

    @Before
    public void startPolyScope() throws Exception {
        stdout = System.out;
        // Autoflush is on, so each println reaches the buffer before printed() reads it.
        System.setOut(new PrintStream(printed, true));
        // Started after the redirect, so anything printed during startup is captured as well.
        polyScope = PolyScope.start();
        builder = polyScope.getBuilder();
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    protected String printed() {
        // Decodes the buffer with the platform default charset.
        return printed.toString();
    }

    protected void clearPrinted() {
        printed.reset();
    }

    protected IOService io() {
        return builder.get(IOService.class);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Component> T find(Container root, String name) {
        for (Component each : root.getComponents()) {
            if (name.equals(each.getName())) {
                return (T) each;
            }
            if (each instanceof Container) {
                T found = find((Container) each, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The index is zero-based and counts matches across the whole tree in the same pre-order as
     * find by name. The array holds the remaining count, which the recursive calls share.
     */
    protected static <T extends Component> T find(Container root, Class<T> type, int index) {
        int[] left = {index};
        return findNth(root, type, left);
    }

    private static <T extends Component> T findNth(Container root, Class<T> type, int[] left) {
        for (Component each : root.getComponents()) {
            // Short-circuiting means the count drops only for matching types, and the
            // post-decrement compares the old value. For example, with index 1 the first match
            // turns 1 into 0 and is skipped, and the second match sees 0 and is returned. A
            // negative index never matches and gives null.
            if (type.isInstance(each) && left[0]-- == 0) {
                return type.cast(each);
            }
            if (each instanceof Container) {
                T found = findNth((Container) each, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
