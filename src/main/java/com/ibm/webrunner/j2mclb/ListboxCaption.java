/*
 * Extends a caption with a sortable flag and a boolean sort direction shown as an icon. setState
 * always shows the icon for its direction, with UP mapping to UP_ICON and DOWN to DOWN_ICON.
 * setSelected and setSortable clear the icon unless the caption is both selected and sortable, in
 * which case they reapply the current state.
 */
package com.ibm.webrunner.j2mclb;

import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class ListboxCaption extends Caption
{

    public static final boolean UP = true;
    public static final boolean DOWN = false;
    /**
     * Captions start in the DOWN state, so the first icon shown is DOWN_ICON.
     */
    public static final boolean DEFAULT_STATE = DOWN;
    
    /**
     * Instance fields, so each caption builds its own pair of icons from the embedded bytes.
     */
    private ImageIcon UP_ICON = new ImageIcon(createUpImage());
    private ImageIcon DOWN_ICON = new ImageIcon(createDownImage());

    

    private boolean fSortable = false;
    private boolean fState = DEFAULT_STATE;
    
    /**
     * Creates an image, in a scheme that preserves old GIF behaviour (old-style transparency etc.) Transparent areas on the image
     * will show through to the background color of the drawing area.
     * 
     * @return an Image object which can then be painted, or used in an ImageIcon
     */
    private static Image createDownImage()
    {
      byte[] imageRawData = { 
             71,     73,     70,     56,     57,     97,     10,      0
      ,      9,      0,    -111,     -1,      0,     -1,     -1,     -1
     ,     -4,    -104,    -104,     99,     97,     99,      0,      0
      ,     0,     33,     -7,      4,      1,      0,      0,      1,
         0,     44,      0,      0,      0,      0,     10,      0,
         9,      0,     64,      2,     19,    -116,    -113,    -87,
        33,      8,    -41,    -46,    -125,    102,     26,    -127,
        51,    -90,    -57,    -34,    -70,      8,     94,      1,      0,     59      
  };
      // The default toolkit decodes the byte array into an Image. ImageIcon then waits for it to
      // load.
      return Toolkit.getDefaultToolkit().createImage(imageRawData);
    }
    private static Image createUpImage()
    {
      byte[] imageRawData = { 
             71,     73,     70,     56,     57,     97,     10,      0,
              9,      0,    -111,     -1,      0,     -1,     -1,     -1,
            -11,     -105,     -105,     99,     97,     99,      0,      0,
              0,     33,     -7,      4,      1,      0,      0,      1,
              0,     44,      0,      0,      0,      0,     10,      0,
              9,      0,     64,      2,     19,    -116,    -113,    -87,
             33,      8,    -39,    -62,     59,    -47,    -63,      9,
             13,     54,     85,     82,      1,    -122,     77,      1,      0,     59  };
      return Toolkit.getDefaultToolkit().createImage(imageRawData);
    }

    public boolean getState()
    {
        return fState;
    }

    public boolean isSortable()
    {
        return fSortable;
    }

    public void setSelected(boolean flag)
    {
        super.setSelected( flag );
        // Reapplying the current state restores the icon when the caption becomes selected.
        // Deselection, or a caption that is not sortable, removes the icon.
        if(flag && isSortable())
        {
            setState( getState() );
        }
        else
        {
            setIcon(null);
        }
    }
    
    public void setSortable(boolean flag)
    {
        fSortable = flag;
        // Reruns the setSelected logic with an unchanged selection. For example, a selected
        // caption made sortable gains its icon immediately.
        setSelected( isSelected() );  // refresh the sort icon
    }

    public void setState(boolean flag)
    {
        fState = flag;
        // Shows the icon whatever the selection or sortable flag. Only setSelected hides it.
        setIcon(fState?UP_ICON:DOWN_ICON);
    }

}
