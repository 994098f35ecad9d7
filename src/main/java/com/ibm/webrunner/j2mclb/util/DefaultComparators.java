/*
 * Maps value classes to the Comparator used to order them, starting from ten built-in pairs. Two
 * parallel public arrays list the types and their comparators by position, and the constructor
 * copies them into the table. findComparatorFor looks up a class and falls back to the string
 * comparator when that class has no entry.
 */
package com.ibm.webrunner.j2mclb.util;

import java.util.Hashtable;

/*
 * A Hashtable of Class/Comparator pairs. When completely initialized, it will
 * contain pairs for standard JDBC types and some additional ones.
 **/

public class DefaultComparators extends java.util.Hashtable
{

   private static final String COPYRIGHT =
      "Licensed Material - Property of Examplesoft\n" +
      "Examplesoft(R) VisualAge(TM) for Java(TM) Version 2.0\n" +
      "(C) Copyright Examplesoft Ltd. 1998 - All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

   /**
    * Declared before the aliases below because static fields initialize in textual order; placed
    * after them, it would leave those aliases null.
    */
   public static final Comparator STRING_COMPARATOR = new StringComparator ();
   public static final Comparator INTEGER_COMPARATOR = new IntegerComparator ();
   public static final Comparator SHORT_COMPARATOR = new ShortComparator ();
   public static final Comparator BIG_DECIMAL_COMPARATOR = new BigDecimalComparator ();
   public static final Comparator FLOAT_COMPARATOR = new FloatComparator ();
   public static final Comparator DOUBLE_COMPARATOR = new DoubleComparator ();
   public static final Comparator BYTE_ARRAY_COMPARATOR = new ByteArrayComparator ();
   public static final Comparator SQL_DATE_COMPARATOR = DefaultComparators.STRING_COMPARATOR;
   public static final Comparator SQL_TIME_COMPARATOR = DefaultComparators.STRING_COMPARATOR;
   public static final Comparator SQL_TIMESTAMP_COMPARATOR = DefaultComparators.STRING_COMPARATOR;
   public static final Comparator DEFAULT_COMPARATOR = DefaultComparators.STRING_COMPARATOR;

   /**
    * Must keep the same length and order as DEFAULT_COMPARATORS, since entry i of one pairs with
    * entry i of the other.
    */
   public static final Class[] DEFAULT_TYPES =
      {
         String.class,
         Integer.class,
         Short.class,
         java.math.BigDecimal.class,
         Float.class,
         Double.class,
         byte[].class,
         java.sql.Date.class,
         java.sql.Time.class,
         java.sql.Timestamp.class };

   public static final Comparator[] DEFAULT_COMPARATORS =
      {
         DefaultComparators.STRING_COMPARATOR,
         DefaultComparators.INTEGER_COMPARATOR,
         DefaultComparators.SHORT_COMPARATOR,
         DefaultComparators.BIG_DECIMAL_COMPARATOR,
         DefaultComparators.FLOAT_COMPARATOR,
         DefaultComparators.DOUBLE_COMPARATOR,
         DefaultComparators.BYTE_ARRAY_COMPARATOR,
         DefaultComparators.SQL_DATE_COMPARATOR,
         DefaultComparators.SQL_TIME_COMPARATOR,
         DefaultComparators.SQL_TIMESTAMP_COMPARATOR };

   public DefaultComparators ()
   {
      super ();
      // Loops over the comparator array's length and indexes the types array with the same i, so a
      // shorter types array would throw.
      for (int i = 0; i < DefaultComparators.DEFAULT_COMPARATORS.length; ++i)
      {
         put (
            DefaultComparators.DEFAULT_TYPES[i],
            DefaultComparators.DEFAULT_COMPARATORS[i]);
      }
   }

   public Comparator findComparatorFor (Class c)
   {
      // Exact key lookup: a subclass or an unlisted type such as Long finds no entry and gets
      // DEFAULT_COMPARATOR, and a null class makes Hashtable.get throw NullPointerException.
      Comparator comparator = (Comparator) this.get (c);

      if (comparator == null)
      {
         comparator = DefaultComparators.DEFAULT_COMPARATOR;
      }
      return comparator;
   }

}
