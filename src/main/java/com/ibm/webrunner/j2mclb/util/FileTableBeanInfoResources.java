/*
 * Supplies the default bundle read by FileTableBeanInfo: icon file names, display names and short
 * descriptions for five FileTable properties, the default property and the editor class for the
 * mode property.
 */
package com.ibm.webrunner.j2mclb.util;

import java.util.ListResourceBundle;

public class FileTableBeanInfoResources extends ListResourceBundle {

    /**
     * Keys follow "prop.<name>.<attribute>", "icon.<kind>" and "editor.<name>"; each name must
     * match accessor methods on FileTable, and "prop.$default" names the default property.
     */
    public static final Object[][] CONTENTS = {
            {"icon.mono16x16","FileTableIconMono16.gif"},
            {"icon.mono32x32","FileTableIconMono32.gif"},
            {"icon.color16x16","FileTableIconColor16.gif"},
            {"icon.color32x32","FileTableIconColor32.gif"},
            {"prop.opened.display","Opened"},
            {"prop.opened.short","Opens and reads the data file. Set this property after setting filename, file mode, and field separator properties"},
            {"prop.filename.display","Filename"},
            {"prop.filename.short","Name of data file. This filename can be absolute or relative."},
            {"prop.mode.display","File Mode"},
            {"prop.mode.short","Sets the file mode of this file. Typically, text files are used."},
            {"prop.firstLineColumnNames.display","Column Names"},
            {"prop.firstLineColumnNames.short","True if the first line of the data file contains the column names."},
            {"prop.separator.display","Field Separator"},
            {"prop.separator.short","Field separator character for TEXT mode."},
            {"prop.$default","filename"},
            {"editor.mode",FileModeEditor.class.getName()}
    
    };

    /**
     * Returns the shared array itself, not a copy.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
}
