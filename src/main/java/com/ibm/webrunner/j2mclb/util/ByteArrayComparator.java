package com.ibm.webrunner.j2mclb.util;

import java.io.Serializable;

public class ByteArrayComparator implements Comparator, Serializable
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
    // Null sorts before any non-null array.
    if (do2 == null)
        return 1;
    
    // shorter byte arrays sort first
    byte[] byteArray1 = ((byte[])do1);
    byte[] byteArray2 = ((byte[])do2);    
    // Length is compared first, so {9} sorts before {0,0} even though its first byte is larger.
    if (byteArray1.length < byteArray2.length) 
        return -1;
    else if (byteArray1.length > byteArray2.length)
        return 1;

    for (int i = 0; i < byteArray1.length; i++) {
        byte b1 = byteArray1[i];
        byte b2 = byteArray2[i];

        // Bytes are signed, so (byte)0x80 (-128) sorts before 0x7F (127).
        if (b1 < b2)
            return -1;
        else if (b1 > b2)
            return 1;
    }

    return 0;               
}

}
