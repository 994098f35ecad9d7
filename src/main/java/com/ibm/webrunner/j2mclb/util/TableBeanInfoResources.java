package com.ibm.webrunner.j2mclb.util;

import java.util.ListResourceBundle;

/**
 * <p>
 * Resources read by <code>TableBeanInfo</code>.
 * <p>
 * Each property is defined by keys that begin with <code>prop.</code>,
 * followed by the property name, a '.' and one of <code>display</code>,
 * <code>short</code>, <code>bound</code>, <code>constrained</code>,
 * <code>expert</code> or <code>hidden</code>.  The boolean attributes are set
 * when their key is present.  Names after <code>prop.</code> that start with
 * <code>$</code> do not define properties; <code>prop.$default</code> names the
 * default property.
 * <p>
 * A property editor is defined with the key <code>editor.</code> followed by
 * the property name, and the editor class name as the value.
 * <p>
 * The <code>icon.</code> keys name the icon images.
 */
public class TableBeanInfoResources extends ListResourceBundle{
  /**
   * Only display and short text are given here, so no property is bound, constrained, expert or
   * hidden, and there is no default property or editor.
   */
  public static final Object[][] CONTENTS = {

	// Relative names of icons for this bean info's code base.
	//
		{"icon.mono16x16",		"TableIconMono16.gif"},
		{"icon.mono32x32",		"TableIconMono32.gif"},
		{"icon.color16x16",		"TableIconColor16.gif"},
		{"icon.color32x32",		"TableIconColor32.gif"},

	// Property definitions.
	//
		{"prop.columnCount.display",		"Columns"},
		{"prop.columnCount.short",		"Number of columns in table."},
		{"prop.rowCount.display",		"Rows"},
		{"prop.rowCount.short",		"Number of rows in table."},
  };

  // --- ResourceBundle interface method ---

  public Object[][] getContents() { return CONTENTS; }

}
