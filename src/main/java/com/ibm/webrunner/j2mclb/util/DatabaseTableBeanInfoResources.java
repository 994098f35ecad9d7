/*
 * Supplies the default texts that DatabaseTableBeanInfo reads: icon file names, and for each
 * property a display name and short description under keys of the form prop.<name>.<attribute>. It
 * also holds the prop.$default entry, which names the default property.
 */
package com.ibm.webrunner.j2mclb.util;

import java.util.ListResourceBundle;

public class DatabaseTableBeanInfoResources extends ListResourceBundle
{

   /**
    * Property names here must match accessor names on the bean. Placeholders such as {0} pass
    * through as plain text, since the bean info applies no formatting.
    */
   public static final Object[][] CONTENTS = {
      /* LOCALIZE THE FOLLOWING */
      { "icon.mono16x16", "DBTableIconMono16.gif" },
      { "icon.mono32x32", "DBTableIconMono32.gif" },
      { "icon.color16x16", "DBTableIconColor16.gif" },
      { "icon.color32x32", "DBTableIconColor32.gif" },
      { "prop.driver.display", "Driver"},
      { "prop.driver.short",
"The fully qualified Java class name of the JDBC driver. For example: sun.jdbc.odbc.JdbcOdbcDriver"},
      { "prop.url.display", "URL"},
      { "prop.url.short",
         "The database connection URL. For example: jdbc:odbc:{0}" },
      { "prop.userName.display", "User Name"},
      { "prop.userName.short", "The database user name." },
      { "prop.userPassword.display", "User password"},
      { "prop.userPassword.short", "The database user password." },
      { "prop.query.display", "Query" },
      { "prop.query.short",
         "The SQL query. For example: SELECT * FROM {0}" },
      { "prop.connected.display", "Connected" },
      { "prop.connected.short",
"Connects to the database. Set this property after setting driver, URL, and query properties."},
      /* DO NOT LOCALIZE THE LINE BELOW */
      { "prop.$default", "connected"}
      };

   public Object[][] getContents ()
   {
      return CONTENTS;
   }

}
