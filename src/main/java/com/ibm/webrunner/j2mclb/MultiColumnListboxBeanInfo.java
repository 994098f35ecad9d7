/*
 * Builds the JavaBeans property descriptors and icons for MultiColumnListbox from a resource
 * bundle named after this class plus "Resources", loaded for the default locale. The static
 * initializer resolves the bean and bean-info classes first. The constructor then reads every
 * bundle key. It groups "prop.<name>.<attribute>" keys by property name and maps "editor.<name>"
 * keys to editor class names. It then creates one descriptor per name. If no bundle is found, the
 * descriptors stay null and the default index stays -1.
 */
package com.ibm.webrunner.j2mclb;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class MultiColumnListboxBeanInfo
    extends SimpleBeanInfo
{
	/**
	 * Shared by all instances and reassigned on each constructor call; while null, getString
	 * returns the caller's default.
	 */
	private static ResourceBundle RESOURCES;


    private final static Class BEAN_INFO, BEAN;
    /**
     * Stays null unless at least one descriptor is built; for SimpleBeanInfo callers, null means
     * the Introspector falls back to reflection.
     */
    private PropertyDescriptor[] fProperties = null;
    /**
     * Position of the default property within fProperties, or -1 when there is none.
     */
    private int fDefaultProperty = -1;

	/**
	 * Builds the property descriptors from the "prop." and "editor." resource keys.
	 */
	public MultiColumnListboxBeanInfo() {
		Vector names;
		Hashtable editors;
		Vector fixedUpProperties;
		Enumeration keys;
		String key, name, property, resource;
		int size;

		loadResources();
		if (RESOURCES == null) {
			return;
		}

		names = new Vector(10, 5);
		editors = new Hashtable();
		keys = RESOURCES.getKeys();
		while (keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			// For "prop.captionBarHeight.display" the name is "captionBarHeight.display" and the
			// property is "captionBarHeight"; keys such as "prop.$default" are skipped.
			if (key.startsWith("prop.")) {
				name = key.substring(5);
				if (name.startsWith("$")) {
					continue;
				}
				property = name.substring(0, name.indexOf('.'));
				// Each property has several keys, so names are kept once, in first-seen order.
				if (!names.contains(property)) {
					names.addElement(property);
				}
			} 
			else if (key.startsWith("editor.")) {
				property = key.substring(7);
				resource = RESOURCES.getString(key);
				editors.put(property, resource);
			} 
		} 

		fixedUpProperties = new Vector();
		String defaultProperty = getString("prop.$default", null);

		if ((size = names.size()) > 0) {
			fixedUpProperties.removeAllElements();
			for (int i = 0; i < size; i++) {
				property = null;
				try {
					property = (String) names.elementAt(i);
					// Needs matching accessor methods on the bean class; otherwise it throws, and
					// the catch below skips just this property.
					PropertyDescriptor pd = new PropertyDescriptor(property, BEAN);

					pd.setDisplayName(getString("prop." + property + ".display", null));

					pd.setShortDescription(getString("prop." + property + ".short", null));
					// Only the key's presence matters; any value turns the flag on.
					pd.setBound(getString("prop." + property + ".bound", null) != null);
					pd.setConstrained(getString("prop." + property + ".constrained", null) != null);
					pd.setExpert(getString("prop." + property + ".expert", null) != null);
					pd.setHidden(getString("prop." + property + ".hidden", null) != null);

					if (editors.containsKey(property)) {
						String editorClassName = (String)editors.get(property);
						// A failed editor lookup is only reported, and the descriptor is still
						// added.
						try {
							pd.setPropertyEditorClass(Class.forName(editorClassName));
						} catch (Exception e) {
							System.err.println("can't set editor " + editorClassName);
						}
					}

					// Reading the size before the add keeps the index aligned with fProperties
					// even when earlier properties failed: if "model" is third but one earlier
					// failed, the index is 1.
					if (defaultProperty != null && defaultProperty.equals(property)) {
						fDefaultProperty = fixedUpProperties.size();
					}
					fixedUpProperties.addElement(pd);
				} catch (Exception e) {
					System.err.println("failed to create \"" + property + "\" property.");
				}
			} 

			if ((size = fixedUpProperties.size()) > 0) {
				fProperties = new PropertyDescriptor[size];
				fixedUpProperties.copyInto(fProperties);
			} 
		} 
	}

    public int getDefaultPropertyIndex() {
        return fDefaultProperty;
    }

    /**
     * Loads the icon named in the resources for the given icon kind; other kinds give null.
     */
    public java.awt.Image getIcon(int iconKind) {
        // A missing icon key falls back to the key text itself as the file name, which loadImage
        // resolves relative to this class.
        switch (iconKind) {
          case ICON_COLOR_16x16:
            return loadImage(getString("icon.color16x16"));
          case ICON_COLOR_32x32:
            return loadImage(getString("icon.color32x32"));
          case ICON_MONO_16x16:
            return loadImage(getString("icon.mono16x16"));
          case ICON_MONO_32x32:
            return loadImage(getString("icon.mono32x32"));
          default:
            return null;
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
		return fProperties;
    }

	protected static String getString(String key) {
		// Uses the key itself as the fallback value.
		return getString(key, key);
	}

	protected static String getString(String key, String defaultValue) {
		if (RESOURCES != null) {
			try {
				return RESOURCES.getString(key);
			} catch (MissingResourceException e) {
			}
		}
		return defaultValue;
	}

	private static void loadResources() {
		loadResources(Locale.getDefault());
	}

	private static void loadResources(Locale locale) {
		try {
			// A missing bundle is swallowed, leaving RESOURCES at whatever it held before.
			RESOURCES = ResourceBundle.getBundle(BEAN_INFO.getName() + "Resources", locale);
		} catch (MissingResourceException e) {
		}
	}

	static {
		Class c;

		// Resolves each class once into the cache fields; a lookup failure becomes
		// NoClassDefFoundError, so this class fails to initialize.
		if ((c = MultiColumnListboxBeanInfo.beanInfoClassCache) == null) {
			try {
				c = Class.forName("com.ibm.webrunner.j2mclb.MultiColumnListboxBeanInfo");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			beanInfoClassCache = c;
		}

		BEAN_INFO = c;

		if ((c = MultiColumnListboxBeanInfo.beanClassCache) == null) {
			try {
				c = Class.forName("com.ibm.webrunner.j2mclb.MultiColumnListbox");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			beanClassCache = c;
		}
		BEAN = c;
	}
	static Class beanInfoClassCache;
	static Class beanClassCache;
}
