/*
 * Defines exactly three horizontal alignment constants, each wrapping an index into TAGS that
 * gives its text form. Instances compare by that index, and the isLeft, isCenter and isRight
 * checks go through equals against the shared constants.
 */
package com.ibm.webrunner.j2mclb;

import java.io.Serializable;

public class Alignment implements Serializable
{
        
        public static final String[] TAGS = { "LEFT", "CENTER", "RIGHT" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        public static final Alignment LEFT = new Alignment( 0 );
        public static final Alignment CENTER = new Alignment( 1 );
        public static final Alignment RIGHT = new Alignment( 2 );
        public static final Alignment[] ALIGNMENTS = new Alignment[] { LEFT, CENTER, RIGHT };
        private int fValue = 0;

        /**
         * Private, so outside code cannot create more values. An out-of-range index such as 5
         * leaves fValue at 0, so the object prints and compares as LEFT.
         */
        private Alignment( int value )
        {
                if ( value >= 0 && value < TAGS.length )
                        fValue = value;
        }

        /**
         * Equality rests only on the index, so a deserialized copy of CENTER is a different object
         * but still equals CENTER.
         */
        public boolean equals( Object obj )
        {
                if ( !( obj instanceof Alignment ) )
                        return false;
                if ( fValue == ((Alignment)obj).getValue() )
                        return true;
                else
                        return false;
        }

        protected int getValue()
        {
                return fValue;
        }

        public boolean isCenter()
        {
                return equals( CENTER );
        }

        public boolean isLeft()
        {
                return equals( LEFT );
        }

        public boolean isRight()
        {
                return equals( RIGHT );
        }

        public String toString()
        {
                // Indexes TAGS directly. The constructor keeps fValue within 0..2, so RIGHT, index
                // 2, yields "RIGHT".
                return TAGS[ fValue ];
        }
}
