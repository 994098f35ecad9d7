/*
 * Builds Java Beans metadata for DatabaseTable from a resource bundle instead of hard-coded
 * descriptors. The constructor loads the bundle named after this class plus "Resources" into a
 * static field that every instance shares. It scans the bundle's keys for "prop." and "editor."
 * entries and turns each distinct property name into a PropertyDescriptor, taking its display text
 * and flags from further lookups through getString. The getters then return the resulting array
 * and default index unchanged, and icons are loaded from file names held under "icon." keys.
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

public class DatabaseTableBeanInfo extends SimpleBeanInfo
{

   private static final Class THIS = DatabaseTableBeanInfo.class;
   private static final Class BEAN = DatabaseTable.class;
   /**
    * Static and shared by every instance; it is reloaded on each construction, and it keeps its
    * previous value (null at first) when the bundle cannot be found.
    */
   private static ResourceBundle RESOURCES;

   /**
    * Stays null when no bundle was found or no descriptor could be built, which a bean
    * introspector takes as a request to discover properties by reflection instead.
    */
   private PropertyDescriptor[] fProperties = null;
   /**
    * Index into fProperties of the default property, or -1 for none.
    */
   private int fDefaultProperty = -1;

   public DatabaseTableBeanInfo ()
   {
      loadResources ();
      if (RESOURCES == null)
      {
         return;
      }
      // Distinct property base names, in the order the bundle enumerates its keys, which need not
      // be the order they are written in.
      Vector propertyNames = new Vector (10, 5);
      Hashtable editors = new Hashtable ();

      for (Enumeration keys = RESOURCES.getKeys (); keys.hasMoreElements ();)
      {
         String key = (String) keys.nextElement ();
         // For example "prop.driver.display" yields "driver.display" and then the base "driver";
         // every attribute key of one property maps to the same base, so the contains check keeps
         // it only once.
         if (key.startsWith ("prop."))
         {
            String propertyName = key.substring (5);

            // Entries such as "prop.$default" hold settings rather than properties, so they are
            // skipped here and read directly below.
            if (propertyName.startsWith ("$"))
            {
               continue;
            }
            String propertyBase = propertyName.substring (0, propertyName.indexOf ('.'));

            if (!propertyNames.contains (propertyBase))
            {
               propertyNames.addElement (propertyBase);
            }
         }
         else
         {
            if (key.startsWith ("editor."))
            {
               // Maps a property name to an editor class name: key "editor.x" is stored under "x".
               editors.put (key.substring (7), RESOURCES.getString (key));
            }
         }
      }
      Vector descriptors = new Vector ();
      // Names the property to mark as default; null when the key is absent.
      String defaultProperty = getString ("prop.$default", null);

      if (propertyNames.size () > 0)
         {
            descriptors.removeAllElements ();
            for (int i = 0; i < propertyNames.size (); ++i)
            {
               String propName = null;
               try
               {
                  propName = (String) propertyNames.elementAt (i);
                  // Throws when the bean class lacks the accessor methods this constructor looks
                  // for; the catch below then reports and skips only this property.
                  PropertyDescriptor descriptor = new PropertyDescriptor (
                     propName, /* Name */
                     BEAN /* Base class */
                  );
                  descriptor.setDisplayName (
                     getString ("prop." + propName + String.valueOf ("."+"display"), /*Key*/
                     null /* Default value */ )
                  );
                  descriptor.setShortDescription (
                     getString ("prop." + propName + String.valueOf ("."+"short"), /*Key*/
                     null /* Default value */ )
                  );
                  // Each flag is true when its key exists at all, whatever its value, and false
                  // when the lookup falls back to null.
                  descriptor.setBound (getString ("prop." + propName + String.valueOf ("."+"bound"), /*Key*/
                  null /*Default value*/ ) != null);
                  descriptor.setConstrained (
                     getString ("prop." + propName + String.valueOf ("."+"constrained"), /*Key*/
                     null /* Default value */ ) != null);
                  descriptor.setExpert (getString ("prop." + propName + String.valueOf ("."+"expert"), /*Key*/
                  null /*Default value*/ ) != null);
                  descriptor.setHidden (getString ("prop." + propName + String.valueOf ("."+"hidden"), /*Key*/
                     null /*Default value*/ ) != null);
                  if (editors.containsKey (propName))
                  {
                     String editorName = (String) editors.get (propName);
                     // An editor class that cannot be loaded only loses the editor; the descriptor
                     // is still kept.
                     try
                     {
                        descriptor.setPropertyEditorClass (Class.forName (editorName));
                     }
                     catch (Exception e)
                     {
                        System.err.println ("can't set editor " + editorName);
                     }
                  }
                  if (defaultProperty != null)
                  {
                     if (defaultProperty.equals (propName))
                     {
                        // Uses the current descriptor count rather than i, so the index stays
                        // right even when an earlier property was skipped after a failure.
                        this.fDefaultProperty = descriptors.size ();
                     }
                  }
                  descriptors.addElement (descriptor);
               }
               catch (Exception e)
               {
                  System.err.println (
                     String.valueOf ("failed to create \"" + String.valueOf (propName)) + "\" property."
                  );
               }
            }

            int count = descriptors.size ();
            // With no successful descriptors, fProperties stays null rather than becoming an empty
            // array.
            if (count > 0)
            {
               this.fProperties = new PropertyDescriptor[count];
               descriptors.copyInto (this.fProperties);
            }
            return;
         } // end if()
   }//end constructor

   public int getDefaultPropertyIndex ()
   {
      return this.fDefaultProperty;
   }

   public Image getIcon (int iconType)
   {
      // Each icon type reads a file name from the bundle and loads it through
      // SimpleBeanInfo.loadImage, relative to this class; any other type returns null.
      switch (iconType)
      {
         case BeanInfo.ICON_COLOR_16x16 :
            return loadImage (getString ("icon.color16x16") );
         case BeanInfo.ICON_COLOR_32x32 :
            return loadImage (getString ("icon.color32x32") );
         case BeanInfo.ICON_MONO_16x16 :
            return loadImage (getString ("icon.mono16x16") );
         case BeanInfo.ICON_MONO_32x32 :
            return loadImage (getString ("icon.mono32x32") );
      }
      return null;
   }

   public PropertyDescriptor[] getPropertyDescriptors ()
   {
      return this.fProperties;
   }

   protected static String getString (String key)
   {
      // Falls back to the key itself, so a missing icon entry makes the key text be used as the
      // image name.
      return getString (key, key);
   }

   protected static String getString (String key, String defaultValue)
   {
      // A missing bundle and a missing key both yield defaultValue, because the
      // MissingResourceException for an absent key is caught here.
      if (RESOURCES != null)
      {
         try
         {
            return  RESOURCES.getString (key);
         }
         catch (MissingResourceException e)
         {
         }
      }
      return defaultValue;
   }

   private static void loadResources ()
   {
      DatabaseTableBeanInfo.loadResources (Locale.getDefault ());
   }

   private static void loadResources (Locale locale)
   {
      try
      {
         // Resolves to com.ibm.webrunner.j2mclb.util.DatabaseTableBeanInfoResources, with locale
         // variants found by the usual ResourceBundle naming rules.
         RESOURCES = ResourceBundle.getBundle (
            String.valueOf (
               String.valueOf (THIS.getName ()) + "Resources"),
               locale);
      }
      catch (MissingResourceException e)
      {
         return;
      }
   }

}//end class
