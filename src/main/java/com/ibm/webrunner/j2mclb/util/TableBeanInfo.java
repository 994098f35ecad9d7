package com.ibm.webrunner.j2mclb.util;

import java.awt.Image;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Bean info for Table.
 * <p>
 * Property descriptors, property editors and icons are read from the
 * resource bundle named after this class with a "Resources" suffix.
 */
public class TableBeanInfo extends SimpleBeanInfo {
	private static final Class THIS = TableBeanInfo.class;
	private static final Class BEAN = Table.class;	// The bean this BeanInfo describes.
	/**
	 * Stays null when the bundle cannot be found, and the constructor then leaves fProperties
	 * null.
	 */
	private static ResourceBundle RESOURCES;// BeanInfo info
	private PropertyDescriptor[] fProperties = null;
	private int fDefaultProperty = -1;		// Index of default property or -1.

	/**
	 * BeanInfo.
	 */
	public TableBeanInfo() {
		// Read BeanInfo info from resource file(s).
		//
		loadResources();
		if(RESOURCES == null)
			return;

		// Parse bean property info from obtained resources.
		//
		{
			Vector properties = new Vector(10, 5);
			Hashtable editors = new Hashtable();
			{
				Enumeration keys = RESOURCES.getKeys();
				for(; keys.hasMoreElements();) {
					final String token = (String)keys.nextElement();
					// A key such as "prop.rowCount.short" yields property name "rowCount"; names
					// starting with "$" are settings, not properties.
					if (token.startsWith("prop.")) {
						final String propRef = token.substring(5);
						if(propRef.startsWith("$"))
							continue;
						// A "prop." key with no further '.' makes indexOf return -1 and substring
						// throws, ending the constructor.
						final String propName = propRef.substring(0, propRef.indexOf('.'));
						if(!properties.contains(propName))
							properties.addElement(propName);
					}
					else
					if (token.startsWith("editor.")) {
						final String propName = token.substring(7);
						final String editName = RESOURCES.getString(token);
						editors.put(propName, editName);
					}
				}
			}

			Vector properties2 = new Vector();
			String defaultProperty = getString("prop.$default", null);

			int num = properties.size();
			if (num > 0) {
				properties2.removeAllElements();
				for (int i=0; i<num; i++) {
					String propName = null;
					try {
						propName = (String) properties.elementAt(i);
						// A name with no matching getter and setter on Table throws here; that
						// property is logged and skipped, and the rest still load.
						PropertyDescriptor prop = new PropertyDescriptor(propName, BEAN);
						prop.setDisplayName(getString("prop." + propName + ".display", null));
						prop.setShortDescription(getString("prop." + propName + ".short", null));
						prop.setBound(getString("prop." + propName + ".bound", null) != null);
						prop.setConstrained(getString("prop." + propName + ".constrained", null) != null);
						prop.setExpert(getString("prop." + propName + ".expert", null) != null);
						prop.setHidden(getString("prop." + propName + ".hidden", null) != null);
						if (editors.containsKey(propName)) {
							final String editorClassName = (String)editors.get(propName);
							try {
								Class editorClass = Class.forName(editorClassName);
								prop.setPropertyEditorClass(editorClass);
							}
							catch (Exception e) {
								System.err.println("can't set editor " + editorClassName);
							}
						}
						if (defaultProperty != null && defaultProperty.equals(propName)) {
							// The default index is taken before adding, so it points at this
							// descriptor's slot in the final array, counting only descriptors that
							// were created.
							fDefaultProperty = properties2.size();
						}
						properties2.addElement(prop);
					}
					catch (Exception e) {
						System.err.println("failed to create \"" + propName + "\" property.");
					}
				}
				num = properties2.size();
				if (num > 0) {
					fProperties = new PropertyDescriptor[num];
					properties2.copyInto(fProperties);
				}
			}
		}
	}


	/**
	 * Get the index of the default property, or -1 if no default property.
	 *
	 * @return The index of the properties array that represents
	 * the default property of this bean, or -1 if there isn't a default property.
	 */
	public int getDefaultPropertyIndex() {
		return fDefaultProperty;
	}


	/**
	 * Get bean icon.
	 */
	public Image getIcon(int iconType) {
		switch(iconType) {
		case ICON_COLOR_16x16:
			// The key itself is the fallback name when the resource is absent.
			return loadImage(getString("icon.color16x16"));
		case ICON_COLOR_32x32:
			return loadImage(getString("icon.color32x32"));
		case ICON_MONO_16x16:
			return loadImage(getString("icon.mono16x16"));
		case ICON_MONO_32x32:
			return loadImage(getString("icon.mono32x32"));
		}
		return null;
	}


	/**
	 * Get bean property descriptors; convert from internal format.
	 *
	 * @return Property descriptors for this bean.
	 * @see PropertyDescriptor
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		return fProperties;
	}


	/**
	 * Get a resource and return it as a string; use key as the default value.
	 */
	protected static String getString(String key) {
		// Falls back to the key itself, so a missing icon entry yields the key as the image name.
		return getString(key, key);
	}


	/**
	 * Get a resource and return it as a string.
	 */
	protected static String getString(String key, String def) {
		String result = def;	// Assume supplied default unless string was found.
		if(RESOURCES != null) {
			try {
				result = RESOURCES.getString(key);
			} catch(MissingResourceException mre) {
			}
		}
		return result;
	}


	/**
	 * Load resources.
	 */
	private static void loadResources() {
		loadResources(Locale.getDefault());
	}


	/**
	 * Load resources.
	 */
	private static void loadResources(Locale locale) {
		try {
			// The bundle name is this class name plus "Resources", picked for the given locale.
			RESOURCES = ResourceBundle.getBundle(THIS.getName() + "Resources", locale);
		}
		catch(MissingResourceException mre) {
		}
	}

}
