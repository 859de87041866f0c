package Util;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells can't be edited.
 */
public class TableModel extends DefaultTableModel {

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
