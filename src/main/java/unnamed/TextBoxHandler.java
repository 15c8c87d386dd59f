/*
 * Adds mark, cut, copy and paste commands to a TextBox and keeps a clipboard as a Vector of
 * strings. Mark records the caret position and the text length and swaps the Mark command for
 * UnMark, Cut and Copy; Cut or Copy then takes the text between the marked position and the
 * current caret. UnMark, and Cut or Copy over a non-empty range, restore Mark. Paste-Clipboard
 * shows the clipboard in a List whose commands insert, delete or clear entries and return to the
 * TextBox. TextBox commands whose label matches none of its own go to the given listener when
 * doOveride is set.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import lib.Display;

public class TextBoxHandler implements CommandListener {
	TextBox TB;
	Display display;
	Vector HandlerClipboard = new Vector();
	int HandlerMarker[] = new int[2];
	Object listener; //kalo ada listener
	Command[] HandlerMenu;
	boolean doOveride;
	/**
	 * commandAction matches commands by these labels, so the text here decides which action runs.
	 */
	String[] sLabel = {"Mark", "UnMark", "Cut", "Copy", "Paste-Clipboard", "Paste Latest", "Copy All"};
	String[] ListCmdLabel = {"Select", "Cancel", "Delete from List", "Clear List"};
	Command[] ListCmd = new Command[4];
	public TextBoxHandler(TextBox Tb, Display display, Object listener, boolean doOveride){
        init(Tb, display, listener, doOveride);
    }
    public void init(TextBox Tb, Display display, Object listener, boolean doOveride){
		this.TB = Tb;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		HandlerMenu = new Command[7];
		for(int i=0; i<=6 ;i++){
			// Mark and UnMark get type CANCEL, the rest ITEM, and each priority equals its index.
			HandlerMenu[i] = new Command(sLabel[i], (i<2?Command.CANCEL:Command.ITEM), i);
		}
		// At first only Mark, Paste-Clipboard, Paste Latest and Copy All are shown; UnMark, Cut
		// and Copy appear after Mark.
		TB.addCommand(HandlerMenu[0]);
		for(int i=4; i<=6 ;i++){
			TB.addCommand(HandlerMenu[i]);
		}
		TB.setCommandListener(this);
	}
	public void set(TextBox Tb, Display display, Object listener, boolean doOveride){
		TB = Tb;
		this.display = display;
		this.listener = listener;
		this.doOveride = doOveride;
		// Running the UnMark action removes UnMark, Cut and Copy from the new TextBox and adds
		// Mark.
		commandAction(HandlerMenu[1], TB);
		TB.setCommandListener(this);
	}
	
	/**
	 * A command that is not on the TextBox is ignored by removeCommand, so all seven can be
	 * removed in any state.
	 */
	public void remove(TextBox Tb){
		for(int i=0; i<=6 ;i++){
			Tb.removeCommand(HandlerMenu[i]);
		}
	}
	public void commandAction(Command c, Displayable d) {
		int index = -1;
		String CmdLabel = c.getLabel(); //input
		TextBox Tb = null;
		if(d instanceof List){
			List list = (List)d;
			for(int i=0; i< ListCmdLabel.length ;i++){
				if(CmdLabel.equals(ListCmdLabel[i])){
					index = i;
					break;
				}
			}
			switch(index){
				case 0:
					if(list.size() > 0){
						TB.insert(list.getString(list.getSelectedIndex()), TB.getCaretPosition());
					}
					display.setCurrent(TB);
					return;
				case 1:
					display.setCurrent(TB);
					return;
				case 2: 
					// Removal is by value: with duplicate strings the earliest equal entry is the
					// one taken out of the Vector.
					HandlerClipboard.removeElement(HandlerClipboard.elementAt(list.getSelectedIndex()));
					list.delete(list.getSelectedIndex());
					if(list.size() < 1){
						list.removeCommand(ListCmd[2]);
					}
					return;
				case 3: 
					HandlerClipboard.removeAllElements();
					list.deleteAll();
					list.removeCommand(ListCmd[2]);
					return;
				default: return;
			}
		} else {
			for(int i=0; i< sLabel.length ;i++){
				if(CmdLabel.equals(sLabel[i])){
					index = i;
					Tb = (TextBox)d;
					break;
				}
			}
		}
		switch(index){
			case 0: 
				HandlerMarker[0] = Tb.getCaretPosition();
				// The text length at mark time is kept. Cut and Copy take text only if the length
				// is unchanged.
				HandlerMarker[1] = Tb.getString().length();
				System.out.println(HandlerMarker[0]);
				d.removeCommand(c);
				for (int i=1; i<=3 ;i++){
					d.addCommand(HandlerMenu[i]);
				}
				break;
			case 1:
				for (int i=1; i<=3 ;i++){
					d.removeCommand(HandlerMenu[i]);
				}
				d.addCommand(HandlerMenu[0]);
				break;
			case 2:
			case 3:
					String temp = Tb.getString();
					int EndMark = Tb.getCaretPosition();
					// A zero-length range ends here and leaves UnMark, Cut and Copy showing.
					if(EndMark == HandlerMarker[0]){
						break;
					} else if(EndMark < HandlerMarker[0]){
						// swap so that the start mark is the smaller position
						EndMark = EndMark + HandlerMarker[0];
						// With mark 7 and caret 3, EndMark first becomes 10, the mark becomes 3,
						// and EndMark becomes 7.
						HandlerMarker[0] = EndMark - HandlerMarker[0];
						EndMark = EndMark - HandlerMarker[0];
					}
					for (int i=1; i<=3 ;i++){
						d.removeCommand(HandlerMenu[i]);
					}
					d.addCommand(HandlerMenu[0]);
					// Text edited since Mark changes the length, so nothing is copied or cut; with
					// marks 2 and 6 on unchanged text, characters 2 to 5 are taken.
					if(temp.length() == HandlerMarker[1]){
						System.out.println(HandlerMarker[0] +" "+EndMark);
						HandlerClipboard.addElement(temp.substring(HandlerMarker[0], EndMark));
					}
					if(index == 2 && temp.length() == HandlerMarker[1]){
						TB.setString(temp.substring(0,HandlerMarker[0]) + temp.substring(EndMark,temp.length()));
						break;
					} else {
						break;
					}
			case 4:
				List list = new List("Clipboard",List.IMPLICIT);
				for(int i=0; i< HandlerClipboard.size() ;i++){
					list.append(((String) HandlerClipboard.elementAt(i)), null);
				}
				// An empty clipboard shows no list. Select becomes the list's select command, so
				// picking a row inserts it; OK minus the index gives OK for Select and CANCEL for
				// Cancel.
				if(HandlerClipboard.size()>0){
					for(int i=0; i<4 ;i++){
						ListCmd[i] = new Command(ListCmdLabel[i], ((i<2)?(Command.OK-i):Command.ITEM), i);
						if(i==0){
							list.setSelectCommand(ListCmd[i]);
						} else {
							list.addCommand(ListCmd[i]);
						}
					}
					list.setCommandListener(this);
					display.setCurrent(list);
				}
				break;
			case 5: 
				if(HandlerClipboard.size()>0){
					 Tb.insert(HandlerClipboard.lastElement().toString(), Tb.getCaretPosition());
				}
				break;
			case 6:
				HandlerClipboard.addElement(Tb.getString());
				break;
		}
		// Any matched label stops here, so only unmatched labels reach the listener.
		if(index!=-1){return;}
		// The listener must implement CommandListener when doOveride is true, or the cast throws.
		if(doOveride){
			System.out.println("n==");
			((CommandListener)listener).commandAction(c,d);
		}
	}
}
