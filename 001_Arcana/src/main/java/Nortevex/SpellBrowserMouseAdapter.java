/*
 * Mouse listener for the spells list that holds its browser frame; clicks do nothing.
 */
package Nortevex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SpellBrowserMouseAdapter extends MouseAdapter {
	private final SpellBrowserFrame frame;

	SpellBrowserMouseAdapter(SpellBrowserFrame frame)
	{
		this.frame = frame;
	}

	public void mouseClicked(MouseEvent me)
	{
	}

}
