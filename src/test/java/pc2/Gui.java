package pc2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.security.Permission;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

/**
 * Drives the Swing windows of the programs under test: finds windows and
 * components, presses buttons, reads the messages shown, and turns
 * System.exit into an exception the test can see.
 */
public class Gui {

    /**
     * Thrown instead of ending the JVM.
     */
    public static class ExitCalled extends SecurityException {
        /**
         * The status System.exit was called with.
         */
        public final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Volatile because it is set on whatever thread calls System.exit and read by the test thread
     * while it waits.
     */
    public static volatile Integer lastExit = null;

    /**
     * Counts every trapped exit; tests reset it to 0 before the step whose exits they count.
     */
    public static volatile int exits;

    /**
     * From now on System.exit throws ExitCalled and records its status.
     */
    public static void trapExit() {
        // Only exit is refused: the empty checkPermission overrides allow every other permission,
        // so the programs under test run as before.
        System.setSecurityManager(new SecurityManager() {
            public void checkExit(int status) {
                lastExit = new Integer(status);
                exits++;
                // Throwing unwinds the caller's thread instead of ending the JVM, so later tests
                // still run.
                throw new ExitCalled(status);
            }

            public void checkPermission(Permission perm) {
            }

            public void checkPermission(Permission perm, Object context) {
            }
        });
    }

    /**
     * System.exit ends the JVM again.
     */
    public static void allowExit() {
        // Called after the tests, so a trap does not outlive its test class.
        System.setSecurityManager(null);
    }

    /**
     * Answers the showing option pane (JOptionPane) with the button named answer.
     */
    public static void answer(String answer) throws Exception {
        // The pane is taken as the last showing JDialog in getWindows order.
        press(window(javax.swing.JDialog.class, null), answer);
    }

    /**
     * @return the showing window of that class (and title part, if given), waiting up to 15 s.
     */
    public static Window window(final Class type, final String titlePart) throws Exception {
        final Window[] found = new Window[1];
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Window[] all = Window.getWindows();
                // Searches from the end, so the last matching window in getWindows order wins.
                for (int i = all.length - 1; i >= 0; i--) {
                    if (type.isInstance(all[i]) && all[i].isShowing()
                            && (titlePart == null || title(all[i]).indexOf(titlePart) >= 0)) {
                        found[0] = all[i];
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static String title(Window w) {
        if (w instanceof java.awt.Frame) {
            return ((java.awt.Frame) w).getTitle();
        }
        if (w instanceof java.awt.Dialog) {
            return ((java.awt.Dialog) w).getTitle();
        }
        // Windows that are neither a Frame nor a Dialog have no title and match only when
        // titlePart is null.
        return "";
    }

    /**
     * @return the component named name, or null.
     */
    public static Component named(Container root, String name) {
        // Depth-first, root first, and the first match in component order wins. name must not be
        // null.
        if (name.equals(root.getName())) {
            return root;
        }
        Component[] children = root.getComponents();
        for (int i = 0; i < children.length; i++) {
            // Containers are searched recursively; a plain component is only compared by its own
            // name.
            Component c = children[i] instanceof Container ? named((Container) children[i], name)
                    : (name.equals(children[i].getName()) ? children[i] : null);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /**
     * @return the button with that text, or null.
     */
    public static AbstractButton button(Container root, String text) {
        // Text must match exactly. Children that are not Containers are skipped, so plain AWT
        // buttons are never found here; pressAwt handles those.
        if (root instanceof AbstractButton && text.equals(((AbstractButton) root).getText())) {
            return (AbstractButton) root;
        }
        Component[] children = root.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container) {
                AbstractButton b = button((Container) children[i], text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Presses the button on the event thread, without waiting for what it opens.
     */
    public static void press(final AbstractButton b) throws Exception {
        if (b == null) {
            throw new IllegalArgumentException("no such button");
        }
        // invokeLater keeps a modal dialog opened by the click from blocking the test thread. The
        // sleep gives the event thread time to act; callers still wait for the result itself.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
        Thread.sleep(300);
    }

    public static void press(Container root, String text) throws Exception {
        press(button(root, text));
    }

    /**
     * Presses the AWT button (java.awt.Button) named name.
     */
    public static void pressAwt(Container root, String name) throws Exception {
        // A component with that name that is not a java.awt.Button fails with ClassCastException
        // here.
        final java.awt.Button b = (java.awt.Button) named(root, name);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // java.awt.Button has no doClick, so its action event is sent directly.
                b.dispatchEvent(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED,
                        b.getActionCommand()));
            }
        });
        Thread.sleep(300);
    }

    public static void type(Container root, String name, String text) throws Exception {
        final Component field = named(root, name);
        final String t = text;
        // invokeAndWait, so the text is in place before the next press reads it. Fields other than
        // AWT TextComponent or Swing JTextComponent fail the cast.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                if (field instanceof java.awt.TextComponent) {
                    ((java.awt.TextComponent) field).setText(t);
                } else {
                    ((JTextComponent) field).setText(t);
                }
            }
        });
    }

    /**
     * Runs r on the event thread and waits for it.
     */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * @return what c gives, computed on the event thread.
     */
    public static Object read(final Callable c) {
        // A one-element array carries the value out of the Runnable.
        final Object[] result = new Object[1];
        try {
            edt(new Runnable() {
                public void run() {
                    try {
                        result[0] = c.call();
                    } catch (Exception e) {
                        // An exception from c is wrapped here and wrapped again below, as
                        // invokeAndWait reports it in an InvocationTargetException.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result[0];
    }

    /**
     * @return the rows of box, read on the event thread.
     */
    public static Object[][] rows(final MultiColumnListbox box) {
        return (Object[][]) read(new Callable() {
            public Object call() {
                // Count and rows are read in one event-thread task, so the list cannot change
                // between them.
                Object[][] rows = new Object[box.getRowCount()][];
                for (int i = 0; i < rows.length; i++) {
                    rows[i] = box.getRow(i);
                }
                return rows;
            }
        });
    }

    /**
     * @return the text of every showing window's text areas.
     */
    public static String shownText() {
        StringBuffer text = new StringBuffer();
        Window[] all = Window.getWindows();
        for (int i = 0; i < all.length; i++) {
            // Only showing windows count; each text area's text is followed by a newline.
            if (all[i].isShowing()) {
                collect(all[i], text);
            }
        }
        return text.toString();
    }

    private static void collect(Container root, StringBuffer text) {
        Component[] children = root.getComponents();
        for (int i = 0; i < children.length; i++) {
            // A JTextArea is a Container too; it is matched first, so its own children are not
            // searched.
            if (children[i] instanceof JTextArea) {
                text.append(((JTextArea) children[i]).getText()).append('\n');
            } else if (children[i] instanceof Container) {
                collect((Container) children[i], text);
            }
        }
    }

    /**
     * Waits until a showing window has a text area holding part.
     */
    public static void waitForText(final String part) throws Exception {
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return shownText().indexOf(part) >= 0;
            }
        });
    }

    /**
     * Closes every window.
     */
    public static void disposeAll() throws Exception {
        edt(new Runnable() {
            public void run() {
                Window[] all = Window.getWindows();
                for (int i = 0; i < all.length; i++) {
                    all[i].dispose();
                }
            }
        });
    }
}
