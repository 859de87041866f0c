package Util;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer for the rows of clients in arrears; the listing only creates it.
 */
public class RenderMoroso extends DefaultTableCellRenderer {
}
