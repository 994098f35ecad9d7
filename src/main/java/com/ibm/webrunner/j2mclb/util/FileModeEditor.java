/*
 * Property editor offering the choices TEXT and BINARY, stored as the Integer index (0 or 1) of
 * the chosen tag.
 */
package com.ibm.webrunner.j2mclb.util;

import java.beans.PropertyEditorSupport;

public class FileModeEditor extends PropertyEditorSupport
{

   private static final String[] TAGS =
      {
         "TEXT",
         "BINARY" };

   private Integer fOrientation;

   public String getAsText ()
   {
      return FileModeEditor.TAGS[fOrientation.intValue ()];
   }

   public String getJavaInitializationString ()
   {
      return fOrientation.toString ();
   }

   public String[] getTags ()
   {
      return FileModeEditor.TAGS;
   }

   public Object getValue ()
   {
      return fOrientation;
   }

   /**
    * Matches the text exactly against the tags and fires a change only on a match; any other text,
    * null included, throws.
    */
   public void setAsText (String text) throws IllegalArgumentException
   {
      for (int i = 0; i < FileModeEditor.TAGS.length; i++)
      {
         if (FileModeEditor.TAGS[i].equals (text))
         {
            fOrientation = new Integer (i);
            firePropertyChange ();
            return;
         }
      }
      throw new IllegalArgumentException ();
   }

   public void setValue (Object value)
   {
      // Stores the value without firing a change; a non-Integer throws ClassCastException, and
      // values other than 0 or 1 fail later in getAsText.
      fOrientation = (Integer) value;
   }

}
