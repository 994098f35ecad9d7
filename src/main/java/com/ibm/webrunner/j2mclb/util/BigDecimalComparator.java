package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;
import java.math.BigDecimal;

public class BigDecimalComparator implements Comparator, Serializable
{
private static final String COPYRIGHT = "Licensed Material - Property of Examplesoft\nExamplesoft(R) VisualAge(TM) for Java(TM) Version 2.0\n(C) Copyright Examplesoft Corp. 1998 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";

/**
 * <code>compare()</code> compares two objects and returns an int based on the object's natural
 * ordering. 
 * @param   do1    the first object being compared
 * @param   do2    the second object being compared
 * @return  int
 */
public
int compare(Object do1, Object do2)
{
    // if the same, return 0 (equal)
    if (do1 == do2)
        return 0;

    // handle nulls
    if (do1 == null)
        return -1;  // consider null less than non-null
    // Null sorts before any non-null value, and two nulls are equal through the identity test
    // above.
    if (do2 == null)
        return 1;
    
    // Non-BigDecimal arguments throw ClassCastException here.
    BigDecimal bigDecimal1 = ((BigDecimal)do1);
    BigDecimal bigDecimal2 = ((BigDecimal)do2);

    // compareTo ignores scale, so 2.0 and 2.00 compare as equal.
    return bigDecimal1.compareTo(bigDecimal2);
}

}
