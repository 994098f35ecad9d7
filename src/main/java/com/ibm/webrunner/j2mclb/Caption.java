/*
 * Renders one column caption as a label styled from the look-and-feel table header font and
 * colors, framed by a raised bevel plus a 2-pixel empty border. It keeps two flags the caption bar
 * reads: whether dragging may resize the caption, and whether it is selected. Selection changes
 * only the appearance at paint time, where the font is switched to a bold or non-bold variant. The
 * caption's length is simply the component's width, so reading and setting it go through the
 * bounds.
 */
package com.ibm.webrunner.j2mclb;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * An individual caption within a caption bar. Captions are placed side-by-side
 * within a caption bar, and typically look like buttons on the user interface.
 */
public class Caption extends JLabel
{
	/**
     * Default caption length, in pixels.
     */
    public static final int DEFAULT_LENGTH = 50;

    /**
     * Read by the caption bar's mouse-move handling to decide whether this caption's right edge
     * offers a resize cursor.
     */
    private boolean fResizable = true;
    private boolean fSelected = false;

    public Caption()
    {
        this( "" ); //$NON-NLS-1
    }

    public Caption( Object label )
    {
        super();
        setBorder( createDefaultBorder() );
        setFont( UIManager.getFont( "TableHeader.font" ) );
        setForeground( UIManager.getColor( "TableHeader.foreground" ) );
        setHorizontalAlignment( JLabel.LEFT );
        setHorizontalTextPosition( JLabel.LEFT );
        // Starts DEFAULT_LENGTH pixels wide and 20 high. setLength later changes only the width.
        setSize( DEFAULT_LENGTH, 20 );
        // Runs last, so a null label goes through the null-to-empty handling in setLabel.
        setLabel( label );
    }

    public Caption( String label )
    {
        this( (Object)label );
    }

    public static Border createDefaultBorder()
    {
        return BorderFactory.createCompoundBorder(
            BorderFactory.createRaisedBevelBorder(),
            BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) )
        ;
    }

    /**
     * Returns the displayed text, not the object passed to setLabel, so a non-String label comes
     * back as its toString() result.
     */
    public Object getLabel()
    {
        return getText();
    }

    public int getLength()
    {
        return getSize().width;
    }

    public boolean isResizable()
    {
        return fResizable;
    }

    public boolean isSelected()
    {
        return fSelected;
    }

    public boolean isVisible()
    {
        return super.isVisible();
    }

    public synchronized void paint( Graphics aGraphics )
    {
        // The font is rebuilt from the look-and-feel header font on every paint, which overrides
        // any font set elsewhere. For example, a plain header font becomes bold when selected by
        // OR-ing in Font.BOLD; otherwise the bold bit is masked out.
        Font font = UIManager.getFont( "TableHeader.font" );
        if ( fSelected )
            setFont( new Font( font.getName(), ( font.getStyle() | Font.BOLD ), font.getSize() ) );
        else
            setFont( new Font( font.getName(), ( font.getStyle() & ~Font.BOLD ), font.getSize() ) );
        super.paint( aGraphics );
    }

    public void paintBackground( Graphics g )
    {
    }

    public void setLabel( Object label )
    {
    	if( null==label ) label="";
        setText( label.toString() );
    }

    /**
     * Keeps position and height and changes only the width, which getLength reads back.
     */
    public void setLength( int length )
    {
        Rectangle r = getBounds();
        setBounds( r.x, r.y, length, r.height );
    }

    public void setResizable( boolean flag )
    {
        fResizable = flag;
    }

    public void setSelected( boolean flag )
    {
        fSelected = flag;
    }

    public void setVisible( boolean flag )
    {
        super.setVisible( flag );
    }

    public String toString()
    {
        // Produces the full class name followed by the label and length, then each flag only when
        // it is set. An example is
        // com.ibm.webrunner.j2mclb.Caption[label=Name,length=50,resizable,showing].
        StringBuffer buf = new StringBuffer( getClass().getName() );
        buf.append( '[' );
        {
            String labelPart = new StringBuffer( "label=" ).append( getLabel() ).toString(); //$NON-NLS-1
            buf.append( labelPart );
        }
        {
            String lengthPart = new StringBuffer( ",length=" ).append( getLength() ).toString(); //$NON-NLS-1
            buf.append( lengthPart );
        }
        if ( isResizable() )
            buf.append( ",resizable" ); //$NON-NLS-1
        if ( isVisible() )
            buf.append( ",showing" ); //$NON-NLS-1
        if ( isSelected() )
            buf.append( ",selected" ); //$NON-NLS-1
        buf.append( ']' );
        return buf.toString();
    }
}
