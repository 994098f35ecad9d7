/*
 * Describes the FileTable bean's properties and icons to bean tools, building everything from a
 * resource bundle named after this class plus "Resources" in the default locale. A static
 * initializer resolves this class and the bean class once. Each construction reloads the bundle
 * into a shared static field, gathers property names from "prop." keys and editor class names from
 * "editor." keys, then turns each name into a PropertyDescriptor against the bean class. getString
 * is the single lookup path, falling back to a default whenever the bundle or key is absent.
 */
package com.ibm.webrunner.j2mclb.util;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class FileTableBeanInfo extends SimpleBeanInfo {

    static Class fileTableClass;

    private static final Class BEAN;

    static Class fileTableBeanInfoClass;

    private static final Class THIS;
    /**
     * Stays null when no bundle loads or no descriptor is built; a null return from
     * getPropertyDescriptors lets the Introspector fall back to its own analysis of the bean.
     */
    private PropertyDescriptor[] fProperties = null;

    /**
     * Position of the default property in fProperties, or -1 when prop.$default is absent or names
     * a property that was not built.
     */
    private int fDefaultProperty = -1;

    /** Resources. */
    private static ResourceBundle RESOURCES;
    static {
        // Each class is looked up by name only when its cache field is null; a missing class
        // becomes NoClassDefFoundError, so class initialization fails outright.
        Class _class = fileTableBeanInfoClass;

        if (_class == null) {
            try {
                _class = Class
                        .forName("com.ibm.webrunner.j2mclb.util.FileTableBeanInfo");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            fileTableBeanInfoClass = _class;
        }
        THIS = _class;
        _class = fileTableClass;
        if (_class == null) {
            try {
                _class = Class.forName("com.ibm.webrunner.j2mclb.util.FileTable");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            fileTableClass = _class;
        }
        BEAN = _class;
    }

    /**
     * Builds the property descriptors from the "prop." and "editor." keys
     * of the resource bundle.
     */
    public FileTableBeanInfo() {
        // RESOURCES is static and shared, so each instance overwrites it; if no bundle is found
        // the previous value stays, and while it is null the descriptors stay unset.
        loadResources();
        if (RESOURCES == null) {
            return;

        }
        final Vector properties = new Vector(10, 5);
        final Hashtable editors = new Hashtable();
        for (final Enumeration keys = RESOURCES.getKeys(); keys
                .hasMoreElements();) {

            final String key = (String) keys.nextElement();
            if (key.startsWith("prop.")) {

                // The text after "prop." up to the first dot is the property name, so
                // "prop.filename.display" yields "filename"; keys starting with "$", such as
                // "prop.$default", are settings rather than properties.
                final String property = key.substring(5);
                if (property.startsWith("$")) {
                    continue;
                }
                final String name = property.substring(0, property.indexOf('.'));
                // A property has several keys, so this check keeps one entry per name, in the
                // order the bundle's getKeys first yields it.
                if (!properties.contains(name)) {
                    properties.addElement(name);
                }

            } else if (key.startsWith("editor.")) {
                // Maps a property name to an editor class name, for example "mode" to the
                // FileModeEditor class name.
                editors.put(key.substring(7), (String) RESOURCES.getString(key));
            }
        }
        Vector props = new Vector();

        final String defaultName = getString("prop.$default", null);
        final int pNum = properties.size();
        if (pNum > 0) {
            String name = null;
            props.removeAllElements();
            for (int index = 0; index < pNum; index++) {
                name = null;
                try {
                    name = (String) properties.elementAt(index);
                    // Creating the descriptor needs matching accessor methods on the bean class;
                    // when they are absent the exception is caught below, this property is left
                    // out and the rest continue.
                    final PropertyDescriptor prop = new PropertyDescriptor(name, BEAN);
                    prop.setDisplayName(getString("prop." + name + ".display",
                            null));
                    prop.setShortDescription(getString("prop." + name + ".short",
                            null));
                    // Each flag is set by the mere presence of its key; the key's value is
                    // ignored.
                    prop.setBound(getString("prop." + name + ".bound", null) != null);
                    prop.setConstrained(getString("prop." + name + ".constrained",
                            null) != null);
                    prop
                            .setExpert(getString("prop." + name + ".expert", null) != null);
                    prop.setHidden(getString("prop." + name + ".hidden", null) != null);
                    if (editors.containsKey(name)) {
                        final String className = (String) editors.get(name);
                        try {
                            // An editor class that cannot be loaded only prints a message; the
                            // descriptor is still kept, without an editor.
                            final Class editorClass = Class.forName(className);
                            prop.setPropertyEditorClass(editorClass);
                        } catch (final Exception e) {
                            System.err.println("can't set editor " + className); //$NON-NLS-1$
                        }
                    }
                    if ((defaultName != null) && defaultName.equals(name)) {
                        // Uses the count of descriptors already kept, not the loop index, so the
                        // default index still matches fProperties after earlier properties fail.
                        fDefaultProperty = props.size();
                    }
                    props.addElement(prop);
                } catch (final Exception e) {
                    System.err.println("failed to create \"" + name + "\" property."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            final int length = props.size();
            if (length > 0) {
                fProperties = new PropertyDescriptor[length];
                props.copyInto(fProperties);
            }
        }
    }

    public int getDefaultPropertyIndex() {
        return fDefaultProperty;
    }

    /**
     * Icon file names come from the bundle and are loaded by SimpleBeanInfo.loadImage relative to
     * this class; an unknown iconKind returns null.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
            case BeanInfo.ICON_MONO_16x16 :
                return loadImage(getString("icon.mono16x16"));
            case BeanInfo.ICON_MONO_32x32 :
                return loadImage(getString("icon.mono32x32"));
            case BeanInfo.ICON_COLOR_16x16 :
                return loadImage(getString("icon.color16x16"));
            case BeanInfo.ICON_COLOR_32x32 :
                return loadImage(getString("icon.color32x32"));
        }
        return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {

        return fProperties;
    }

    /**
     * Returns the resource for the key, or the key itself if missing.
     */
    protected static String getString(String key) {
        // Falls back to the key itself, so a missing icon entry passes the key text to loadImage
        // as a file name.
        return getString(key, key);
    }

    /**
     * Returns the resource for the key, or deft if missing.
     * 
     * @param key String
     * @param deft String
     * @return String
     */
    protected static String getString(String key, String deft) {
        // A null bundle and a missing key both yield deft.
        if (RESOURCES != null) {
            try {
                return RESOURCES.getString(key);
            } catch (java.util.MissingResourceException e) {
            }
        }
        return deft;
    }

    private static void loadResources() {
        loadResources(Locale.getDefault());
    }

    private static void loadResources(Locale locale) {
        try {
            // The base name is this class's full name plus "Resources", which resolves to
            // FileTableBeanInfoResources; a missing bundle is ignored and RESOURCES keeps its old
            // value.
            RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources",
                    locale);
        } catch (java.util.MissingResourceException e) {
        }
    }
}
