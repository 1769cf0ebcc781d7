/*
 * Holds a spell's effect text as a serializable string, which display writes into an AWT text
 * component, replacing that component's contents.
 */
package Arcana;

import java.awt.TextComponent;
import java.io.Serializable;

public class SpellDescription implements Serializable
{


    /* elements */
    String  textBody;

    /**
     * Leaves textBody null until setDescription is called.
     */
    public SpellDescription() {}

    public SpellDescription(String desc) 
    {
        textBody = new String(desc);
    }

    public String getDescription() {
        return textBody;
    }

    public void setDescription(String desc) {
        textBody = desc;    }

    public void display(java.awt.TextComponent textRegion) {
        textRegion.setText(textBody);
    }
}
