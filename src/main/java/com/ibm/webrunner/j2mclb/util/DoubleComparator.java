/*
 * Orders any two Number values by their double values, with null sorting before every non-null
 * value.
 */
package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class DoubleComparator implements Comparator, java.io.Serializable
{

   private static final String COPYRIGHT =
      "Licensed Material - Property of Examplesoft\n" +
      "Examplesoft(R) VisualAge(TM) for Java(TM) Version 2.0\n" +
      "(C) Copyright Examplesoft Ltd. 1998 - All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   public int compare (Object first, Object second)
   {
      // Also covers two nulls. An Integer 3 and a Float 3.0 compare equal, and a NaN compares
      // equal to everything because both tests below fail.
      if (first == second)
      {
         return 0;
      }
      if (first == null)
      {
         return -1;
      }
      if (second == null)
      {
         return 1;
      }
      double a = ((Number) first).doubleValue ();
      double b = ((Number) second).doubleValue ();

      if (a < b)
      {
         return -1;
      }
      if (a > b)
      {
         return 1;
      }
      return 0;
   }
}
