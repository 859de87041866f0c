/*
 * Searches clients and lets one be chosen. Each key released in the text field runs a new search,
 * and Down moves to the results. Enter or a double click on a row closes the dialog, and first
 * passes that row's cedula to the parent when origen is 1. setOrigen must be called before the
 * dialog is shown for the parent to be told.
 */
package formularios;

import Controler.DAOCliente;
import Model.ClienteVO;
import Util.InterfaceClientes;
import Util.TableModel;
import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Finds clients by part of the name or the cedula. Choosing one (Enter or double click) hands its
 * cedula to the parent; origen 1: the parent is an InterfaceClientes.
 */
public class DlgBuscadorCiente extends JDialog {

    /**
     * With the default 0, choosing a client only closes the dialog.
     */
    private int origen = 0;
    private final JTextField txtBuscar = new JTextField();
    private final TableModel modelo = new TableModel();
    private final JTable tabla = new JTable(modelo);

    public DlgBuscadorCiente(java.awt.Dialog parent, boolean modal, String titulo) {
        super(parent, titulo, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        modelo.setColumnIdentifiers(new String[]{"CEDULA", "NOMBRE", "APELLIDO", "RUC"});
        txtBuscar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down with results moves focus to the first row; any other key released, arrows
                // included, runs the search again.
                if (e.getKeyCode() == KeyEvent.VK_DOWN && tabla.getRowCount() > 0) {
                    tabla.requestFocus();
                    tabla.setRowSelectionInterval(0, 0);
                } else {
                    buscar();
                }
            }
        });
        tabla.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Consumed so the table's own Enter handling does not also act on the key.
                    e.consume();
                    elegir();
                }
            }
        });
        tabla.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    elegir();
                }
            }
        });
        getContentPane().add(txtBuscar, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tabla), BorderLayout.CENTER);
        setSize(600, 400);
        setLocationRelativeTo(parent);
    }

    public void setOrigen(int origen) {
        this.origen = origen;
    }

    private void buscar() {
        modelo.setRowCount(0);
        // Blank text empties the list without querying.
        if (txtBuscar.getText().trim().isEmpty()) {
            return;
        }
        // The text is passed untrimmed; ClienteTest shows "3174" finding cedula 3174238 and "juan"
        // finding a name.
        for (ClienteVO c : DAOCliente.buscarClientes(txtBuscar.getText())) {
            modelo.addRow(new Object[]{c.getCedula(), c.getNombre(), c.getApellido(), c.getRuc()});
        }
    }

    private void elegir() {
        int fila = tabla.getSelectedRow();
        // With no row selected nothing happens and the dialog stays open.
        if (fila < 0) {
            return;
        }
        // The parent must implement InterfaceClientes, or the cast throws before dispose.
        if (origen == 1) {
            ((InterfaceClientes) getParent()).buscaCliente(modelo.getValueAt(fila, 0).toString());
        }
        dispose();
    }
}
